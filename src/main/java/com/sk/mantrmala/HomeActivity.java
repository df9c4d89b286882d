/*
 * Builds the home screen: it shows a loading dialog, makes sure a Firebase user exists (signing in
 * anonymously if none), then listens to two database paths. Records under data/meditation become
 * MantraInfoBean objects stored in AppController. Names under data/HeaderName become the tabs of a
 * MaterialViewPager, each mapped to a list fragment. Once the tab names arrive, the pager is
 * built, a blank overlay is hidden and the dialog is closed. Both listeners stay attached, so
 * later database changes rebuild the list or the tabs. It also drives the banner ad lifecycle and
 * a press-twice-to-exit back button.
 */
package com.sk.mantrmala;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sk.mantrmala.customview.CustomDialog;
import com.sk.mantrmala.entity.MantraInfoBean;
import com.sk.mantrmala.fragment.AartiListFragment;
import com.sk.mantrmala.fragment.GodsListFragment;
import com.sk.mantrmala.fragment.NavgrahListFragment;
import com.sk.mantrmala.fragment.OutcomeListFragment;
import com.sk.mantrmala.fragment.TodayListFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeActivity extends AppCompatActivity {
    MaterialViewPager mViewPager;
    CustomDialog customDialog;
    /**
     * Overlay that covers the content until the tab names arrive; circularReveal hides it.
     */
    private LinearLayout llblankView;
    private RelativeLayout rlRoot;
    /**
     * True only during the two seconds after a first back press; cleared by mHandler.
     */
    private boolean canExit;


    private AdView mAdView;
    /**
     * Tab names in database order; a name's position in this list is its pager position, and that
     * position also selects the header picture in getHeaderDesign.
     */
    private ArrayList<String> TypeList = new ArrayList<>();
    /**
     * Entry chosen for the Today header; rebuilt each time the header for page 2 is requested.
     */
    MantraInfoBean MantraInfoBean_Today = new MantraInfoBean();


    /**
     * Bound to the looper of the thread that creates it, here the main thread; it resets canExit
     * when the delayed message 1 posted by onBackPressed fires.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
// If waited for more than 2 seconds --> Set variable to false
                case 1:
                    canExit = false;
                    break;
            }
        }
    };


    private FirebaseUser currentUser;
    private FirebaseAuth mAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Initialises Firebase before setData calls FirebaseAuth and the database.
        FirebaseApp.initializeApp(this);
        customDialog=new CustomDialog(HomeActivity.this);
        customDialog.setTitle("Loading...");
        // Dismissed when the HeaderName query delivers data or is cancelled, or when anonymous
        // sign-in fails.
        customDialog.show();
        mAdView = (AdView) findViewById(R.id.adView);
        llblankView = (LinearLayout) findViewById(R.id.llblankView);
        rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
        mViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        Toolbar toolbar = mViewPager.getToolbar();


        // The toolbar comes from the MaterialViewPager layout; its title is blanked because the
        // header logo view shows the tab name instead.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }


        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        setData();


    }

    /**
     * Picks the data path: an existing signed-in user goes straight to getMantraData. Otherwise
     * anonymous sign-in runs first and calls getMantraData on success, so database reads wait for
     * a user in both paths.
     */
    private void setData() {
        TypeList = new ArrayList<>();
        mAuth = FirebaseAuth.getInstance();
        // Check if user is signed in (non-null) and update UI accordingly.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            AppController.getmInstance().setFirebaseuser(currentUser);
            getMantraData();
        } else {
            anonymousUser();
        }

    }



    /**
     * Runs asynchronously, and the listener is bound to this activity, so it is dropped if the
     * activity stops before sign-in completes. On failure the loading dialog closes and a toast is
     * shown, leaving the pager empty.
     */
    public void anonymousUser() {
        // Sign in anonymously.
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                  @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            currentUser = mAuth.getCurrentUser();
                            getMantraData();
                        } else {
                            // If sign in fails, display a message to the user.
                            customDialog.quitDialog();
                            Toast.makeText(HomeActivity.this, "Authentication failed."  ,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void getMantraData() {

        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // Keeps listening after the first result: each change to data/meditation rebuilds the full
        // list and replaces the one in AppController.
        Query queryActivity = mFirebaseDatabaseReference.child("data").child("meditation");
        queryActivity.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();
                // Each child is read as ten string fields, and every key must be present for its
                // value to be converted with toString.
                for (DataSnapshot mantraSnapshot : dataSnapshot.getChildren()) {
                    MantraInfoBean mantraInfoBean = new MantraInfoBean();
                    mantraInfoBean.setAudioFile ( mantraSnapshot.child("AudioFile").getValue().toString() );
                    mantraInfoBean.setDay ( mantraSnapshot.child("Day").getValue().toString() );
                    mantraInfoBean.setGod ( mantraSnapshot.child("God").getValue().toString() );
                    mantraInfoBean.setMantraInEnglish ( mantraSnapshot.child("MantraInEnglish").getValue().toString() );
                    mantraInfoBean.setMantraInSanskrit ( mantraSnapshot.child("MantraInSanskrit").getValue().toString() );
                    mantraInfoBean.setOutcome ( mantraSnapshot.child("Outcome").getValue().toString() );
                    mantraInfoBean.setSrNo ( mantraSnapshot.child("SrNo").getValue().toString() );
                    mantraInfoBean.setGodImage ( mantraSnapshot.child("GodImage").getValue().toString() );
                    mantraInfoBean.setMantraMeaningEng(mantraSnapshot.child("mantraMeaningEng").getValue().toString());
                    mantraInfoBean.setMantraMeaningHindi(mantraSnapshot.child("mantraMeaningHindi").getValue().toString());
                    mantraInfoBeanList.add ( mantraInfoBean );

                }

                // This listener and the HeaderName one run independently, so the list may still be
                // empty when the headers are first drawn; the Today header then finds no match.
                AppController.getmInstance().setMantraInfoBeanList(mantraInfoBeanList);
                Log.v("MantraInfoBeanList", mantraInfoBeanList.toString());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });






        // Drives the UI: every delivery rebuilds TypeList and sets a new pager adapter, then hides
        // the overlay and closes the dialog. Cancellation closes the dialog without building any
        // tabs.
        Query queryHeaderList = mFirebaseDatabaseReference.child("data").child("HeaderName");
        queryHeaderList.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                TypeList = new ArrayList<>();
                for (DataSnapshot headerSnapshot : dataSnapshot.getChildren()) {
                    // Each header child supplies its tab title from its name key.
                    TypeList.add(headerSnapshot.child("name").getValue().toString() );
                }
                setUiData();
                circularReveal();
                customDialog.quitDialog();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                customDialog.quitDialog();
            }
        });
    }


    public void setUiData() {

        // A new adapter is installed on every HeaderName update so that the tab count follows
        // TypeList.
        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Maps a tab name to its fragment, ignoring case: Gods, Outcome, Today and
                // Navagraha get their own lists, and any other name, for example Aarti, falls
                // through to AartiListFragment.
                return TypeList.get(position).equalsIgnoreCase("Gods") ? GodsListFragment.newInstance() : TypeList.get(position).equalsIgnoreCase("Outcome") ? OutcomeListFragment.newInstance() : TypeList.get(position).equalsIgnoreCase("Today") ? TodayListFragment.newInstance() :  TypeList.get(position).equalsIgnoreCase("Navagraha") ? NavgrahListFragment.newInstance():AartiListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TypeList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TypeList.get(position);
            }


        });

        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                // The header logo shows the name of the page whose design is being requested.
                final TextView logo = (TextView) findViewById(R.id.logo_white);

                if (logo != null) {
                    logo.setText ( TypeList.get ( page ) );
                    logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.notifyHeaderChanged();
                            Toast.makeText(getApplicationContext(),
                                    "Yes, the title is clickable",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });

                }
                HeaderDesign mHeaderDesign = null;
                // The header picture is chosen by page index, not by tab name, so it fits a tab
                // only while HeaderName lists the tabs in that order; pages above 5 get a null
                // design.
                switch (page) {
                    case 0:
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        "https://media.example/logo.png");
                        break;
                    case 1:
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        "https://media.example/outcome.png");
                        break;
                    case 2:
                        MantraInfoBean_Today = new MantraInfoBean();
                        // Takes the first mantra whose Day text contains today's name, ignoring
                        // case; on a Monday, a Day value of "monday, thursday" matches. With no
                        // match, the empty bean created above is used.
                        for(int i=0;i<AppController.getmInstance().getMantraInfoBeanList().size();i++){
                            if(AppController.getmInstance().getMantraInfoBeanList().get(i).getDay().toLowerCase().contains(getCurrentDay().toLowerCase())){
                                MantraInfoBean_Today=AppController.getmInstance().getMantraInfoBeanList().get(i);
                                break;
                            }
                        }
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        MantraInfoBean_Today.getGodImage());
                        break;

                    case 3:
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        "https://media.example/Image%2Fnavagraha-square.jpg");
                        break;
                    case 4:
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        "https://media.example/images.jpg");
                        break;
                    case 5:
                        mHeaderDesign =
                                HeaderDesign.fromColorResAndUrl(
                                        R.color.text_color_red,
                                        "http://www.tothemobile.com/wp-content/uploads/2014/07/original.jpg");
                        break;
                }
                return mHeaderDesign;
            }
        });
        // Keeps every page alive offscreen, so swiping back never recreates a fragment; for
        // example, five tabs give a limit of five.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        //just set viewPager
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
    }


    public void circularReveal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The reveal is centred on the overlay and sized by its longer side; a 1080 by 1920
            // view gives a centre of (540, 960) and a radius of 1920.
            Rect rect = new Rect();
            llblankView.getDrawingRect(rect);
            int cx = rect.centerX();
            int cy = rect.centerY();
            int finalRadius = Math.max(rect.width(), rect.height());
            // create the animator for this view (the start radius is zero)
            Animator anim = ViewAnimationUtils.createCircularReveal( llblankView,
                    cx, cy, 0, finalRadius);
            // The overlay is hidden before the animation starts; below Lollipop, which lacks
            // ViewAnimationUtils, it is simply hidden.
            llblankView.setVisibility(View.GONE);
            anim.start();
        }else{
            llblankView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, following the
        // activity lifecycle order.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // A second press within two seconds of the first exits: the fragment back stack is popped,
        // then the default back handling runs.
        if (canExit) {
            getSupportFragmentManager().popBackStackImmediate();
             super.onBackPressed();
        } else {
            canExit = true;
            Toast.makeText(getApplicationContext(), "Press again to exit.",
                    Toast.LENGTH_SHORT).show();
        }
        // Every press, including the one that exits, schedules a reset two seconds later; for
        // example, presses at 0 s and 1.5 s exit, while a second press at 2.5 s only shows the
        // toast again.
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }




    public String getCurrentDay(){
        String strDay="";
        // Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, matching the cases
        // below; the English name returned is compared against each mantra's Day text.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        System.out.print("Today is ");
        switch(dayOfWeek){
            case 1:
                strDay="Sunday";

                break;
            case 2:
                strDay="Monday";

                break;
            case 3:
                strDay="Tuesday";

                break;
            case 4:
                strDay="Wednesday";


                break;
            case 5:
                strDay="Thursday";

                break;
            case 6:
                strDay="Friday";

                break;
            case 7:
                strDay="Saturday";

                break;
        }
        return strDay;
    }

}
