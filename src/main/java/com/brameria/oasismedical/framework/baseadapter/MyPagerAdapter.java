/*
 * Base for looping banner pagers: with two or more items it reports an effectively endless page
 * count so the pager keeps scrolling. Subclasses map each page index back to an item with a
 * modulo. isViewFromObject and destroyItem assume instantiateItem returns the same view it adds to
 * the container.
 */
package com.brameria.oasismedical.framework.baseadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 轮播图适配器基类：多于一项时页数不限，子类用 position % getList().size() 取数据，
 * 在instantiateItem中把页面加入container。
 *
 * @param <T>
 */
public abstract class MyPagerAdapter<T> extends PagerAdapter {

	protected Activity mContext;

	private List<T> mList;

	public MyPagerAdapter(Activity context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		// For example, 3 items give Integer.MAX_VALUE pages and page 7 shows item 7 % 3 = 1, while
		// a single item gives exactly one page so it does not loop.
		return mList.size() > 1 ? Integer.MAX_VALUE : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * 设置数据并刷新
	 */
	public void setList(List<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return mList;
	}

}
