/*
 * Shows a list of the entries whose God value is Aarti, ignoring case. On each view creation it
 * copies the app-wide mantra list from AppController and filters it. It then gives the result to
 * TestRecyclerViewAdapter with the Aarti label, on a linear RecyclerView that carries
 * MaterialViewPager's header decorator.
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

public class AartiListFragment extends Fragment {

	RecyclerView mRecyclerView;

	private ArrayList<MantraInfoBean> aartiList = new ArrayList<>();
	private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();

	/**
	 * Because this label is static, all instances share it; it is passed to the adapter as the
	 * list type.
	 */
	static String listType = "Aarti";

	public static AartiListFragment newInstance() {
		return new AartiListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.fragment_my_data_list, container, false);
		mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv);
		// Replaces this fragment's own list with the shared list before filtering.
		mantraInfoBeanList.clear();
		mantraInfoBeanList.addAll(AppController.getmInstance().getMantraInfoBeanList());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
		// This runs after the shared list is copied and the layout manager is set, because it
		// reads mantraInfoBeanList and installs the adapter.
		sortDataByType();

		return mView;
	}

	private void sortDataByType() {
		// The list is cleared first so that creating the view again does not append the same
		// entries twice.
		aartiList.clear();
		for (int i = 0; i < mantraInfoBeanList.size(); i++) {
			// Blank God values are skipped. The case-insensitive match runs on the untrimmed
			// value, so "aarti" matches but " Aarti" with a leading space does not.
			if (mantraInfoBeanList.get(i).getGod().trim().length() > 0) {
				if(mantraInfoBeanList.get(i).getGod().equalsIgnoreCase("Aarti")){
					aartiList.add(mantraInfoBeanList.get(i));
				}
			}
		}
		mRecyclerView.setAdapter(new TestRecyclerViewAdapter(aartiList,listType,getActivity()));
	}


}
