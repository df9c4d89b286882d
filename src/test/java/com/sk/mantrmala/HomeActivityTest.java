/*
 * Drives HomeActivity under Robolectric against a small JSON database that each test writes for
 * itself. It checks the tabs that are built, the screens a tap opens, the double back press and
 * the failure paths. The static helpers are shared with MeditateActivityTest: writeDatabase must
 * run before startHome, startHome idles the main looper so loading finishes, and tab, titles and
 * tap read rows and the intents they start. Because Robolectric's looper is paused, every step
 * that posts work is followed by an idle.
 */
package com.sk.mantrmala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.sk.mantrmala.entity.MantraInfoBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Today's English weekday name from the JVM clock, so the data always has a mantra due today
     * whatever day the tests run.
     */
    static final String TODAY = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    /**
     * Tomorrow's name, used for the mantras that must not be due today.
     */
    static final String OTHER_DAY = LocalDate.now().plusDays(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);

    /** A database of the tests' own; the Today tab holds only the first mantra. */
    static void writeDatabase() throws Exception {
        // Keys "1" to "5" set the source order, and the expected orders in the assertions below
        // follow these keys.
        JSONObject meditation = new JSONObject()
                .put("1", mantra("Shiva", "Monday, " + TODAY, "Peace", "Om Namah Shivaya"))
                .put("2", mantra("Shiva", OTHER_DAY, "Health", "Om Tryambakam"))
                .put("3", mantra("Ganesh", OTHER_DAY, "Peace", "Om Gan Ganapataye"))
                .put("4", mantra("Navagraha Mantra", "Saturday", "Health", "Om Shanaye"))
                .put("5", mantra("Aarti", OTHER_DAY, "Devotion", "Om Jai Jagdish"));
        JSONObject headers = new JSONObject();
        List<String> names = Arrays.asList("Gods", "Outcome", "Today", "Navagraha", "Aarti");
        for (int i = 0; i < names.size(); i++) {
            headers.put(String.valueOf(i), new JSONObject().put("name", names.get(i)));
        }
        File file = File.createTempFile("mantras", ".json");
        file.deleteOnExit();
        // The file holds data.meditation for the mantras and data.HeaderName for the tab headers.
        Files.write(file.toPath(), new JSONObject().put("data", new JSONObject()
                .put("meditation", meditation).put("HeaderName", headers)).toString().getBytes("UTF-8"));
        // Set again in every setUp, so a test that points it elsewhere affects only itself.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    private static JSONObject mantra(String god, String day, String outcome, String english) throws Exception {
        // Each field is derived from the god or the English text, so assertions can predict the
        // Sanskrit text, the meaning row and the audio URL from those two values alone.
        JSONObject mantra = new JSONObject().put("God", god).put("Day", day).put("Outcome", outcome)
                .put("MantraInEnglish", english).put("MantraInSanskrit", english + " (sa)")
                .put("mantraMeaningEng", english + " meaning").put("mantraMeaningHindi", "hi")
                .put("AudioFile", "https://media.example/" + god + ".mp3").put("SrNo", "1")
                .put("GodImage", "https://media.example/" + god + ".jpg");
        return mantra;
    }

    static HomeActivity startHome() {
        // setup runs create, start, resume and the first layout; the idle that follows lets the
        // posted loading finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        return home;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The tab of that name: its rows' titles, and the rows themselves. */
    static RecyclerView tab(HomeActivity home, int page) {
        // Selecting the page and then idling lets the pager create and show its fragment before
        // the search.
        home.mViewPager.getViewPager().setCurrentItem(page);
        idle(100);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Both checks are needed because the pager keeps neighbouring fragments attached and
            // visible, while only the selected one has the user-visible hint.
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no shown tab");
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the laid-out children, which covers every row for these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNames)).getText().toString());
        }
        return titles;
    }

    static Intent tap(Activity from, View row) {
        row.performClick();
        // Returns null when the click started nothing, and consumes the intent so the next tap
        // sees only its own.
        return shadowOf(from).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        writeDatabase();
    }

    @Test
    public void startSignsInLoadsTheDatabaseAndBuildsTheTabs() {
        HomeActivity home = startHome();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, home.findViewById(R.id.llblankView).getVisibility());
        assertEquals(5, AppController.getmInstance().getMantraInfoBeanList().size());
        // The title strip's first child is the row of tab labels, one TextView per header.
        ViewGroup strip = (ViewGroup) home.mViewPager.getPagerTitleStrip().getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Gods", "Outcome", "Today", "Navagraha", "Aarti"), tabs);
        assertEquals("Gods", ((TextView) home.findViewById(R.id.logo_white)).getText().toString());
    }

    @Test
    public void eachTabShowsTheRowsItsRulesPick() {
        HomeActivity home = startHome();

        // The Gods tab lists each god once in first-seen order, without the Navagraha and Aarti
        // entries; the Outcome tab lists each outcome once; the Today tab holds only the mantra
        // whose Day contains today's name.
        assertEquals(Arrays.asList("Shiva", "Ganesh"), titles(tab(home, 0)));
        assertEquals(Arrays.asList("Peace", "Health", "Devotion"), titles(tab(home, 1)));
        assertEquals(Arrays.asList("Shiva"), titles(tab(home, 2)));
        // The Navagraha row shows its Day, and the Aarti row shows its meaning followed by the
        // Hindi meaning in brackets.
        assertEquals(Arrays.asList("Saturday"), titles(tab(home, 3)));
        assertEquals(Arrays.asList("Om Jai Jagdish meaning(hi)"), titles(tab(home, 4)));
        assertEquals("Aarti", ((TextView) home.findViewById(R.id.logo_white)).getText().toString());
    }

    @Test
    public void tabsWhoseViewsAreRebuiltShowEachRowOnce() {
        HomeActivity home = startHome();
        List<Integer> rows = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() == null) {
                continue; // Glide's headless fragment
            }
            home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            // Detaching and attaching rebuilds each view on the same fragment, so these counts
            // catch a list that was refilled without first being cleared.
            rows.add(((RecyclerView) fragment.getView()).getAdapter().getItemCount());
        }
        // Counts come in tab order: Gods 2, Outcome 3, Today 1, Navagraha 1, Aarti 1.
        assertEquals(Arrays.asList(2, 3, 1, 1, 1), rows);
    }

    @Test
    public void aTapOpensTheScreenForThatRow() {
        HomeActivity home = startHome();

        Intent god = tap(home, tab(home, 0).getChildAt(0));
        assertEquals(DetailActivity.class.getName(), god.getComponent().getClassName());
        assertEquals("GOD", god.getStringExtra("FROM"));
        assertEquals("Shiva", god.getStringExtra("TYPE"));

        Intent outcome = tap(home, tab(home, 1).getChildAt(1));
        assertEquals(DetailActivity.class.getName(), outcome.getComponent().getClassName());
        assertEquals("OUTCOME", outcome.getStringExtra("FROM"));
        assertEquals("Health", outcome.getStringExtra("TYPE"));

        // Navagraha and Aarti rows skip DetailActivity and pass the whole mantra as "DATA".
        Intent navagraha = tap(home, tab(home, 3).getChildAt(0));
        assertEquals(MeditateActivity.class.getName(), navagraha.getComponent().getClassName());
        assertEquals("Om Shanaye", ((MantraInfoBean) navagraha.getSerializableExtra("DATA")).getMantraInEnglish());

        Intent aarti = tap(home, tab(home, 4).getChildAt(0));
        assertEquals(AartiActivity.class.getName(), aarti.getComponent().getClassName());
        assertEquals("Om Jai Jagdish", ((MantraInfoBean) aarti.getSerializableExtra("DATA")).getMantraInEnglish());
    }

    @Test
    public void detailListsTheMantrasOfThatGodOrOutcome() {
        HomeActivity home = startHome();

        DetailActivity god = Robolectric.buildActivity(DetailActivity.class, tap(home, tab(home, 0).getChildAt(0))).setup().get();
        idle(100);
        RecyclerView gods = god.findViewById(R.id.rv);
        // The god list titles each Shiva mantra by its Day, in source order, so row 1 is mantra 2.
        assertEquals(Arrays.asList("Monday, " + TODAY, OTHER_DAY), titles(gods));
        Intent meditate = tap(god, gods.getChildAt(1));
        assertEquals(MeditateActivity.class.getName(), meditate.getComponent().getClassName());
        assertEquals("Om Tryambakam", ((MantraInfoBean) meditate.getSerializableExtra("DATA")).getMantraInEnglish());

        DetailActivity outcome = Robolectric.buildActivity(DetailActivity.class, tap(home, tab(home, 1).getChildAt(0))).setup().get();
        idle(100);
        RecyclerView peace = outcome.findViewById(R.id.rv);
        // Peace is shared by Shiva's mantra 1 and Ganesh's mantra 3, so row 1 is Ganesh's.
        assertEquals(2, peace.getChildCount());
        assertEquals("Om Gan Ganapataye", ((MantraInfoBean) tap(outcome, peace.getChildAt(1))
                .getSerializableExtra("DATA")).getMantraInEnglish());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        HomeActivity home = startHome();

        home.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        // After 2.1 simulated seconds the first press has expired, so the next press counts as a
        // first press again and only the third, within the window, finishes.
        idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailedSignInOrAnUnreadableDatabaseStillDismissesTheLoadingDialog() {
        FirebaseAuth.getInstance().signOut();
        // offline is a static switch, so the finally block resets it before other tests run in the
        // same JVM.
        FirebaseAuth.offline = true;
        try {
            startHome();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        } finally {
            FirebaseAuth.offline = false;
        }

        // When the property names a file that does not exist, the load fails; the loading dialog
        // must still close and the blank view shows instead of tabs.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "no-such-database.json");
        HomeActivity home = startHome();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llblankView).getVisibility());
    }
}
