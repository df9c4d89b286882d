/*
 * Shows only the entries whose God value is Navagraha Mantra, ignoring case. Each view creation
 * copies the shared mantra list from AppController, filters it into a new list, and gives that
 * list to TestRecyclerViewAdapter with the navgrah label.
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

public class NavgrahListFragment extends Fragment {

	RecyclerView mRecyclerView;

	private ArrayList<MantraInfoBean> mantraInfoBeanList = new ArrayList<>();

	public static NavgrahListFragment newInstance() {
		return new NavgrahListFragment();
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
		// A new list is built on every call, so recreating the view never piles up duplicates;
		// onCreateView clears the field list for the same reason.
		ArrayList<MantraInfoBean> listByType = new ArrayList<>();

		for (int i = 0; i < mantraInfoBeanList.size(); i++) {
			// Nothing is trimmed here, so a value with surrounding spaces does not match, and an
			// empty God simply fails the comparison.
			if(mantraInfoBeanList.get(i).getGod().equalsIgnoreCase("Navagraha Mantra")) {
				listByType.add(mantraInfoBeanList.get(i));
			}
		}

		mRecyclerView.setAdapter(new TestRecyclerViewAdapter(listByType,"navgrah",getActivity()));
	}


}
