/*
 * Pages a list of Fragments with FragmentPagerAdapter; getCount treats a null list as empty.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 专题菜单分页：每页一个菜单 Fragment。
 */
public class ZhuantiFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentList;

	public ZhuantiFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	/**
	 * Swaps the list without notifyDataSetChanged, and FragmentPagerAdapter may reuse fragments it
	 * already attached for the same positions.
	 */
	public void setList(ArrayList<Fragment> fragmentList) {
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}

}
