/*
 * Shows the distinct outcome texts from the shared mantra list. On each view creation it copies
 * the list from AppController and collects every non-blank Outcome value once, in the order first
 * seen. It passes those strings, not the entries themselves, to OutComeAdapter with the Outcome
 * label.
 */
package com.sk.mantrmala.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;
import com.sk.mantrmala.AppController;
import com.sk.mantrmala.R;
import com.sk.mantrmala.entity.MantraInfoBean;
import com.sk.mantrmala.fragment.adapter.OutComeAdapter;

import java.util.ArrayList;

public class OutcomeListFragment extends Fragment {

    RecyclerView mRecyclerView;

    private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();

    /**
     * This static label is shared by all instances and handed to the adapter as the list type.
     */
    static String listType = "Outcome";

    public static OutcomeListFragment newInstance() {
        return new OutcomeListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_my_data_list, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv);
        mantraInfoBeanList.clear();
        mantraInfoBeanList.addAll(AppController.getmInstance().getMantraInfoBeanList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        sortDataByType();

        return mView;
    }

    private void sortDataByType() {
        ArrayList<String> outcomeNameList = new ArrayList<>();

        for (int i = 0; i < mantraInfoBeanList.size(); i++) {
            // Outcomes that are empty or only whitespace are skipped, but the value that is
            // compared and kept is the untrimmed one.
            if (mantraInfoBeanList.get(i).getOutcome().trim().length() > 0) {
                // The duplicate check is exact: the outcomes "X", "X ", "X" produce the list ["X",
                // "X "].
                if(!outcomeNameList.contains(mantraInfoBeanList.get(i).getOutcome())){
                    outcomeNameList.add(mantraInfoBeanList.get(i).getOutcome());
                }
            }
        }
        mRecyclerView.setAdapter(new OutComeAdapter(outcomeNameList, listType, getActivity()));
    }
}
