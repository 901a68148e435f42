/*
 * Turns a list of strings into pages: instantiateItem builds a centred TextView for each position
 * and adds it to the container, and destroyItem removes it. getPageTitle returns the same string,
 * so a tab strip can show it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每个标题一页，页面只显示该标题文字。
 */
public class ExamplePagerAdapter extends PagerAdapter {

	private List<String> mDataList;

	public ExamplePagerAdapter(List<String> dataList) {
		mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so comparing identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView textView = new TextView(container.getContext());
		textView.setText(mDataList.get(position));
		textView.setGravity(Gravity.CENTER);
		container.addView(textView);
		return textView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mDataList.get(position);
	}

}
