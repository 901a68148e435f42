/*
 * Pager adapter over a caller-supplied list of ZhuanTiBean, kept by reference. Page count,
 * fragment and title are all read from the list at call time, so the list must not shrink without
 * the adapter being told.
 */
package com.brameria.oasismedical.myshequ.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brameria.oasismedical.myshequ.bean.ZhuanTiBean;

import java.util.List;

/**
 * 专题论坛各标签页的适配器：第 i 页显示第 i 个 ZhuanTiBean 的页面，标题取其 title。
 */
public class ZhuanTiFragmentPageAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list itself; position i always maps to mBeans.get(i).
	 */
	private List<ZhuanTiBean> mBeans;

	public ZhuanTiFragmentPageAdapter(FragmentManager fm, List<ZhuanTiBean> beans) {
		super(fm);
		mBeans = beans;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mBeans.get(position).getTitle();
	}

	@Override
	public Fragment getItem(int position) {
		return mBeans.get(position).getFragment();
	}

	@Override
	public int getCount() {
		return mBeans.size();
	}

}
