/*
 * Base for list adapters that hold a list of items and an inflater built from the activity, while
 * subclasses supply getView and read rows through getItem. Calling setList is what triggers a
 * redraw, and in-place edits to the held list are not shown until notifyDataSetChanged runs.
 */
package com.brameria.oasismedical.framework.baseadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类实现getView。
 *
 * @param <T>
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected List<T> mList;

	protected Activity mContext;

	protected LayoutInflater inflater;

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay stable when the list changes.
		return position;
	}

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
