/*
 * Checks MeditateActivity and AartiActivity with the shared HomeActivityTest database and
 * Robolectric's media player shadow. setUp makes every track one second long and records each
 * MediaPlayer the screens create, so player() returns the one from the latest init, and the tests
 * can read its data source and playing state. Screens are reached either by tapping a row in
 * HomeActivity or through an intent built here around a hand-made mantra.
 */
package com.sk.mantrmala;

import static com.sk.mantrmala.HomeActivityTest.idle;
import static com.sk.mantrmala.HomeActivityTest.startHome;
import static com.sk.mantrmala.HomeActivityTest.tab;
import static com.sk.mantrmala.HomeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sk.mantrmala.entity.MantraInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeditateActivityTest {

    /** Every player the screens create; each track lasts one second. */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.writeDatabase();
        // MediaInfo(1000, 0) gives a 1000 ms duration with no preparation delay, so prepareAsync
        // completes on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The idle lets the asynchronous preparation and any pending play request run.
        idle(100);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    @Test
    public void aNavagrahaMantraIsShownAndPlayedWithEveryControl() {
        HomeActivity home = startHome();
        // Row 0 of the Navagraha tab is the Saturday mantra "Om Shanaye", whose data has no
        // counter field.
        MeditateActivity meditate = start(MeditateActivity.class, tap(home, tab(home, 3).getChildAt(0)));

        // With no counter in the data, the screen counts a single chant.
        assertEquals("Chant 1 of 1", text(meditate, R.id.tvChantCount));
        ViewPager pager = meditate.findViewById(R.id.pager);
        assertEquals("Om Shanaye", ((TextView) pager.findViewById(R.id.tvMantraEng)).getText().toString());
        assertEquals("Om Shanaye (sa)", ((TextView) pager.findViewById(R.id.tvMantraHindi)).getText().toString());
        // The audio URL keeps the god's name with its space, exactly as written in the database.
        assertEquals(DataSource.toDataSource("https://media.example/Navagraha Mantra.mp3"), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        assertEquals(View.GONE, meditate.findViewById(R.id.pbLoadingView).getVisibility());

        // Pause and play swap which control is visible, following AudioWife's request flag.
        meditate.findViewById(R.id.ivPause).performClick();
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, meditate.findViewById(R.id.ivPlay).getVisibility());
        meditate.findViewById(R.id.ivPlay).performClick();
        assertTrue(player().isPlaying());
        assertEquals(View.VISIBLE, meditate.findViewById(R.id.ivPause).getVisibility());

        // The meaning toggle hides the pager behind the meaning card, and the card's text here is
        // the mantra's Sanskrit field.
        meditate.findViewById(R.id.ivMeaning).performClick();
        assertEquals(View.VISIBLE, meditate.findViewById(R.id.cvMeaning).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals("Om Shanaye (sa)", text(meditate, R.id.tvMantraMeaning));
        meditate.findViewById(R.id.ivMeaning).performClick();
        assertEquals(View.GONE, meditate.findViewById(R.id.cvMeaning).getVisibility());

        for (int i = 0; i < 10; i++) {
            meditate.findViewById(R.id.tvMinus).performClick();
        }
        idle(100);
        // The asserted sizes, 8 after ten minus presses and 19 after twenty plus presses, are
        // where the font controls leave the texts.
        assertEquals(8f, ((TextView) pager.findViewById(R.id.tvMantraEng)).getTextSize(), 0.01f);
        for (int i = 0; i < 20; i++) {
            meditate.findViewById(R.id.tvPlus).performClick();
        }
        idle(100);
        assertEquals(19f, ((TextView) pager.findViewById(R.id.tvMantraHindi)).getTextSize(), 0.01f);

        Intent homeAgain = tap(meditate, meditate.findViewById(R.id.tvHome));
        assertEquals(HomeActivity.class.getName(), homeAgain.getComponent().getClassName());
        // Masking with these three flags checks that all of them are set without requiring that no
        // other flags are.
        int freshTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(freshTask, homeAgain.getFlags() & freshTask);
        assertTrue(meditate.isFinishing());
    }

    @Test
    public void theTrackPlaysAsManyTimesAsTheCounterSays() {
        MantraInfoBean mantra = new MantraInfoBean();
        mantra.setAudioFile("https://media.example/three.mp3");
        mantra.setCounter("3");
        MeditateActivity meditate = start(MeditateActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("DATA", mantra));

        // With counter 3 and a 1000 ms track, 2.6 s after start the third play is still running,
        // and by 3.6 s all three have ended and play is offered again.
        idle(2500);
        assertTrue(player().isPlaying());
        idle(1000);
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, meditate.findViewById(R.id.ivPlay).getVisibility());
    }

    @Test
    public void aChantThatCannotStartLeavesTheScreenUsable() {
        MantraInfoBean mantra = new MantraInfoBean();
        // With a counter that is not a number and no audio file, no player is made, yet the count,
        // the dialog and the loading bar all end in a usable state.
        mantra.setCounter("three");
        MeditateActivity meditate = start(MeditateActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("DATA", mantra));

        assertTrue(players.isEmpty());
        assertEquals("Chant 1 of 1", text(meditate, R.id.tvChantCount));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, meditate.findViewById(R.id.pbLoadingView).getVisibility());

        // An intent with no "DATA" at all; the meaning toggle then leaves the card hidden.
        MeditateActivity empty = start(MeditateActivity.class, new Intent(Intent.ACTION_VIEW));
        empty.findViewById(R.id.ivMeaning).performClick();
        assertEquals(View.GONE, empty.findViewById(R.id.cvMeaning).getVisibility());
    }

    @Test
    public void anAartiIsShownAndPlayed() {
        HomeActivity home = startHome();
        // AartiActivity adds nothing to MeditateActivity, so the same screen and player are
        // checked with the Aarti row's data.
        AartiActivity aarti = start(AartiActivity.class, tap(home, tab(home, 4).getChildAt(0)));

        ViewPager pager = aarti.findViewById(R.id.pager);
        assertEquals("Om Jai Jagdish (sa)", ((TextView) pager.findViewById(R.id.tvMantraHindi)).getText().toString());
        assertEquals(DataSource.toDataSource("https://media.example/Aarti.mp3"), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
    }
}
