/*
 * Shows one row per distinct god, leaving out Aarti and Navagraha Mantra. It copies the shared
 * mantra list and records each trimmed, non-blank God name once, along with the index of its first
 * entry, in two parallel lists. It drops the two excluded names from both lists, then passes the
 * first entry of each remaining god to TestRecyclerViewAdapter with the Gods label.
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
import com.sk.mantrmala.fragment.adapter.TestRecyclerViewAdapter;

import java.util.ArrayList;

public class GodsListFragment extends Fragment {

	RecyclerView mRecyclerView;

	private ArrayList<String> godsNameList = new ArrayList<>();
	/**
	 * This list runs parallel to godsNameList: element k is the index in mantraInfoBeanList of the
	 * first entry for name k.
	 */
	private ArrayList<Integer> godsPosList = new ArrayList<>();
	private ArrayList<MantraInfoBean> godsList = new ArrayList<>();
	private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();
	private ArrayList<MantraInfoBean> outcomeList = new ArrayList<>();

	static String listType = "Gods";

	public static GodsListFragment newInstance() {
		return new GodsListFragment();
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
		godsNameList.clear();
		godsPosList.clear();
		godsList.clear();
		for (int i = 0; i < mantraInfoBeanList.size(); i++) {
			if (mantraInfoBeanList.get(i).getGod().trim().length() > 0) {
				// Names are compared after trimming but with case kept, so "A" and "A " merge
				// while "a" gets its own row. For example, God values A, B, A give names [A, B]
				// and positions [0, 1].
				if(!godsNameList.contains(mantraInfoBeanList.get(i).getGod().trim())){
					godsNameList.add(mantraInfoBeanList.get(i).getGod().trim());
					godsPosList.add(i);
				}
			}
		}

		// Unlike the case-insensitive filters in the Aarti and Navagraha fragments, these removals
		// match only the exact case of the trimmed name.
		removeGod("Aarti");
		removeGod("Navagraha Mantra");

		for(int j=0; j < godsNameList.size(); j++) {
			godsList.add(mantraInfoBeanList.get(godsPosList.get(j)));
		}
		mRecyclerView.setAdapter(new TestRecyclerViewAdapter(godsList,listType,getActivity()));
	}

	// Keeps the name and position lists aligned when a god is excluded
	private void removeGod(String name) {
		int index = godsNameList.indexOf(name);
		if (index >= 0) {
			godsNameList.remove(index);
			godsPosList.remove(index);
		}
	}


}
