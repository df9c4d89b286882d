/*
 * Shows the chant passed in the "DATA" intent extra in a ViewPager and plays its audio through the
 * object returned by AudioWife.getInstance(), with a banner ad beneath. Loading a page follows one
 * path: show a CustomDialog and the progress bar, release the previous player, init it with the
 * page's audio URI and counter, bind the play, pause and seek views, close the dialog and play.
 * The first page loads from setData and later pages load from the page-change listener. The
 * buttons move between pages, show the Sanskrit text, resize the page text or return home, and the
 * lifecycle methods pause and release the player and the ad.
 */
package com.sk.mantrmala;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.sk.mantrmala.customview.AudioWife;
import com.sk.mantrmala.customview.CustomDialog;
import com.sk.mantrmala.customview.ZoomOutPageTransformer;
import com.sk.mantrmala.entity.MantraInfoBean;

import java.util.ArrayList;

public class MeditateActivity extends AppCompatActivity {

    /**
     * Replaced by a new dialog each time a page loads, so it refers only to the latest one.
     */
    private CustomDialog mCustomDialog;
    //Banner
    private com.google.android.gms.ads.AdView mAdView;

    private ViewPager mViewPager;
    private CustomPagerAdapter mCustomPagerAdapter;

    private TextView tvHome;
    private ProgressBar pbLoadingView;
    private SeekBar seekbarPlayer;
    private ImageView ivMeaning,ivReverse,ivPlay,ivForward,ivPause;
    private TextView tvChantCount;
    private CardView cvMeaning;
    private TextView tvMantraMeaning;
    private TextView tvPlus,tvMinus;

    private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();
    /**
     * Holds at most one chant, the "DATA" extra, and is empty when that extra is missing.
     */
    private ArrayList<MantraInfoBean> listByType = new ArrayList<>();

    /**
     * Page text size; it starts at 13, returns to 13 on every page change, and the minus and plus
     * guards keep it between 8 and 19.
     */
    private float textSize = 13;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditate);

        // Views, listeners and the first chant's playback are all set up before the ad is
        // requested.
        init();

        //Start ad work
        mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    /**
     * Order matters: initView finds the views that initListener and setData use, and setData
     * creates the adapter that the page and text-size listeners call later.
     */
    private void init() {
        listByType = new ArrayList<>();
        if (getIntent().getSerializableExtra("DATA")!=null)
        {
            listByType.add((MantraInfoBean) getIntent().getSerializableExtra("DATA"));
        }


        initView();
        initDataMember();
        initListener();
        setData();
    }

    /**
     * With an empty list it does nothing: no adapter is set and no audio loads.
     */
    private void setData() {
        if(listByType.size() >0)
        {
            tvChantCount.setText("Chant 1 of "+listByType.size());

            mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            mCustomPagerAdapter = new CustomPagerAdapter(MeditateActivity.this, listByType);
            mViewPager.setAdapter(mCustomPagerAdapter);


            try {



                tvChantCount.setText("Chant 1 of "+listByType.size());

                // On the UI thread, runOnUiThread runs its Runnable at once, so the dialog is
                // shown and the nested loading steps run in order within this call.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCustomDialog = new CustomDialog(MeditateActivity.this);
                        mCustomDialog.setTitle("");
                        mCustomDialog.show();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try
                                {
                                    pbLoadingView.setVisibility(View.VISIBLE);
                                    Uri uri = Uri.parse(listByType.get(0).getAudioFile());

                                    // The counter must be a decimal integer; anything else throws
                                    // and is caught below, so that chant does not start and the
                                    // dialog and loading bar are dismissed there.
                                    int Count = Integer.parseInt(listByType.get(0).getCounter());

                                    // Any earlier playback is released before the same instance is
                                    // re-initialised for the new URI.
                                    if (AudioWife.getInstance() != null) {
                                        AudioWife.getInstance().release();
                                    }
                                    // The counter is passed with the URI and progress bar, and the
                                    // chained setters bind the play, pause and seek widgets for
                                    // this track.
                                    AudioWife.getInstance().init(MeditateActivity.this, uri,pbLoadingView,Count).setPlayView(ivPlay).setPauseView(ivPause).setSeekBar(seekbarPlayer);
                                    // The dialog closes before play starts, whether or not the
                                    // audio has finished loading.
                                    mCustomDialog.quitDialog();
                                    AudioWife.getInstance().play();

                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                    // On any failure the loading bar is hidden and the dialog
                                    // closed, so the screen is not left blocked.
                                    pbLoadingView.setVisibility(View.GONE);
                                    mCustomDialog.quitDialog();
                                }

                            }
                        });
                    }
                });


            }catch (Exception e){
                e.printStackTrace();
            }

        }


    }

    private void initListener() {
        AudioWife.getInstance().addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        AudioWife.getInstance().addOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioWife.getInstance().play();
            }
        });

        AudioWife.getInstance().addOnPauseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioWife.getInstance().pause();
            }
        });

        // Each selected page reloads its own audio and resets the text size, so no setting carries
        // over between chants.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                try
                {
                    // Position is zero-based, so page 0 of one chant shows "Chant 1 of 1".
                    tvChantCount.setText("Chant " + (position + 1) + " of " + listByType.size());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCustomDialog = new CustomDialog(MeditateActivity.this);
                            mCustomDialog.setTitle("");
                            mCustomDialog.show();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    try
                                    {
                                        pbLoadingView.setVisibility(View.VISIBLE);
                                        Uri uri = Uri.parse(listByType.get(position).getAudioFile());


                                        // Here the player is released before the counter is
                                        // parsed, so a bad counter leaves this page with no audio.
                                        if (AudioWife.getInstance() != null) {
                                            AudioWife.getInstance().release();
                                        }

                                        int Count = Integer.parseInt(listByType.get(position).getCounter());

                                        AudioWife.getInstance().init(MeditateActivity.this, uri,pbLoadingView,Count).setPlayView(ivPlay).setPauseView(ivPause).setSeekBar(seekbarPlayer);
                                        mCustomDialog.quitDialog();
                                        AudioWife.getInstance().play();

                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                        pbLoadingView.setVisibility(View.GONE);
                                        mCustomDialog.quitDialog();
                                    }


                                }
                            });
                        }
                    });

                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                try
                {
                    // Resetting textSize as well as the adapter keeps later plus and minus steps
                    // counting from 13.
                    textSize = 13;
                    mCustomPagerAdapter.changeTextSize(textSize);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only moves back when there is an earlier page.
                if (mViewPager.getCurrentItem() > 0) {
                    try {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one chant, position 0 passes (0 <= 2), and ViewPager clamps the requested
                // index 1 to the last page, 0, so the page does not change.
                if (mViewPager.getCurrentItem() <= listByType.size()+1) {
                    try {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ivMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the data extra there is no chant, so no meaning to show.
                if (listByType.size() == 0) {
                    return;
                }
                // The string concatenation turns a null Sanskrit text into the word "null".
                tvMantraMeaning.setText(""+listByType.get(mViewPager.getCurrentItem()).getMantraInSanskrit());
                // The card and the pager swap visibility, so only one of them is shown at a time.
                if (cvMeaning.getVisibility() == View.VISIBLE)
                {
                    cvMeaning.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                }
                else
                {
                    cvMeaning.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                }
            }
        });

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from 13, minus may run while the size is at least 9; at 9 it drops to
                // 8, and at 8 the check fails.
                if (textSize >= 9) {
                    textSize = textSize - 1;
                    try {

                        // If the adapter was never created because there was no extra, the
                        // exception is caught here and printed.
                        mCustomPagerAdapter.changeTextSize(textSize);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 18 one more step gives 19, and at 19 the check fails, so 19 is the largest
                // size.
                if (textSize<=18)
                {
                    textSize = textSize +1;
                    try
                    {
                        mCustomPagerAdapter.changeTextSize(textSize);

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });

        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentObj=new Intent(MeditateActivity.this,HomeActivity.class);
                // Together these flags clear the current task and open the home screen in a new
                // one, and finish closes this screen.
                intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentObj);
                finish();
            }
        });
    }

    private void initDataMember() {}

    /**
     * Only looks views up; it must run before initListener attaches click handlers to them.
     */
    private void initView()
    {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        tvHome = (TextView) findViewById(R.id.tvHome);
        pbLoadingView = (ProgressBar) findViewById(R.id.pbLoadingView);
        seekbarPlayer = (SeekBar) findViewById(R.id.seekbarPlayer);
        ivMeaning = (ImageView) findViewById(R.id.ivMeaning);
        ivReverse = (ImageView) findViewById(R.id.ivReverse);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);
        ivForward = (ImageView) findViewById(R.id.ivForward);
        ivPause = (ImageView) findViewById(R.id.ivPause);
        tvChantCount = (TextView) findViewById(R.id.tvChantCount);
        cvMeaning = (CardView) findViewById(R.id.cvMeaning);
        tvMantraMeaning = (TextView) findViewById(R.id.tvMantraMeaning);
        tvPlus = (TextView) findViewById(R.id.tvPlus);
        tvMinus = (TextView) findViewById(R.id.tvMinus);
        TextView tvHeaderText = (TextView) findViewById(R.id.tvHeaderText);
    }


    /**
     * Loads and plays the given URL on the UI thread via runOnUiThread, so doInBackground does no
     * audio work of its own.
     */
    public class runAudioFile extends AsyncTask<String, String, String>
    {
        String fileUrl = "";
        public runAudioFile(String audioFile) {
            fileUrl = audioFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        Uri uri = Uri.parse(fileUrl);
                        if (AudioWife.getInstance() != null) {
                            AudioWife.getInstance().release();
                        }

                        // The counter always comes from the first chant, whichever URL was passed.
                        int Count = Integer.parseInt(listByType.get(0).getCounter());

                        AudioWife.getInstance().init(MeditateActivity.this, uri,pbLoadingView,Count).setPlayView(ivPlay).setPauseView(ivPause).setSeekBar(seekbarPlayer);
                        AudioWife.getInstance().play();

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });


            // The task has no result, so onPostExecute always receives null.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is paused along with the ad whenever the screen leaves the foreground.
        AudioWife.getInstance().pause();
        if (mAdView != null)
        {
            mAdView.pause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releasing in onDestroy frees the player once this screen is gone.
        AudioWife.getInstance().release();
        if (mAdView != null)
        {
            mAdView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the ad is resumed here; audio paused in onPause is not restarted by this method.
        if (mAdView != null)
        {
            mAdView.resume();
        }
    }
}
