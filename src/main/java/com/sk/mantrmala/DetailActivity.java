/*
 * Builds, on create, the sub-list of AppController's mantras that match the god or outcome the
 * intent names, keeps their source order and shows them as cards in a RecyclerView with a banner
 * ad below. The ad view is loaded once here, then paused, resumed and destroyed along with the
 * activity, so its work stops while the screen is hidden.
 */
package com.sk.mantrmala;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sk.mantrmala.entity.MantraInfoBean;
import com.sk.mantrmala.fragment.adapter.TestRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Lists the mantras of one god ("FROM" "GOD") or one outcome ("FROM" "OUTCOME"), named by
 * "TYPE"; a tap on one opens it in MeditateActivity.
 */
public class DetailActivity extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        String from = getIntent().getStringExtra("FROM");
        String type = getIntent().getStringExtra("TYPE");
        setTitle(type);

        // Matched as the lists were built: the god by its trimmed name, the outcome as it stands.
        ArrayList<MantraInfoBean> listByType = new ArrayList<>();
        for (MantraInfoBean bean : AppController.getmInstance().getMantraInfoBeanList()) {
            // Any "FROM" other than "OUTCOME", null included, takes the god branch, which trims
            // both sides, so a God of "Shiva " still matches "Shiva"; outcomes must match exactly.
            if ("OUTCOME".equals(from) ? bean.getOutcome().equals(type) : bean.getGod().trim().equals(type.trim())) {
                listByType.add(bean);
            }
        }

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "navgrah" rows open MeditateActivity with the tapped mantra as "DATA".
        mRecyclerView.setAdapter(new TestRecyclerViewAdapter(listByType, "navgrah", this));

        mAdView = (AdView) findViewById(R.id.adView);
        // A fresh default request is made each time the screen is created, and nothing here reacts
        // to the ad failing to load.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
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

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
