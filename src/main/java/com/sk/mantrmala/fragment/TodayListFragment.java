/*
 * Builds the Today tab. On each view creation it copies AppController's full mantra list into its
 * own list, filters it by the day name the hosting HomeActivity reports and hands the matches to a
 * TestRecyclerViewAdapter. The RecyclerView gets the header decorator so that its first row sits
 * below the material pager header.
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
import com.sk.mantrmala.HomeActivity;
import com.sk.mantrmala.R;
import com.sk.mantrmala.entity.MantraInfoBean;
import com.sk.mantrmala.fragment.adapter.TestRecyclerViewAdapter;

import java.util.ArrayList;

public class TodayListFragment extends Fragment {

	RecyclerView mRecyclerView;

	private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();

	/**
	 * Passed to the adapter as the row kind for this tab.
	 */
	static String listType = "Today";

	public static TodayListFragment newInstance() {
		return new TodayListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.fragment_my_data_list, container, false);
		mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv);
		// Clearing first matters because the fragment, and this field with it, outlives its view:
		// a detach and attach would otherwise append the whole list a second time.
		mantraInfoBeanList.clear();
		mantraInfoBeanList.addAll(AppController.getmInstance().getMantraInfoBeanList());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
		sortDataByType();

		return mView;
	}

	/**
	 * Keeps the mantras whose Day holds today's name, ignoring case, in source order: the same
	 * substring match as the Today header, so "Monday, Friday" shows on both days.
	 */
	private void sortDataByType() {
		ArrayList<MantraInfoBean> listByType = new ArrayList<>();
		// Requires the fragment to sit in a HomeActivity; any other host fails on this cast.
		String today = ((HomeActivity) getActivity()).getCurrentDay().toLowerCase();

		for (int i = 0; i < mantraInfoBeanList.size(); i++) {
			if (mantraInfoBeanList.get(i).getDay().toLowerCase().contains(today)) {
				listByType.add(mantraInfoBeanList.get(i));
			}
		}
		mRecyclerView.setAdapter(new TestRecyclerViewAdapter(listByType, listType, getActivity()));
	}
}
