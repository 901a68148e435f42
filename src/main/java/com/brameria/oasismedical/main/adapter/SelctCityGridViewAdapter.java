/*
 * Feeds a grid of cities from a list passed in at construction. The adapter keeps that list
 * reference, and each cell shows the entry's areaname in a recycled item view.
 */
package com.brameria.oasismedical.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.CityGridViewBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 热门城市的网格：每格显示一个城市名称。
 */
public class SelctCityGridViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CityGridViewBean> mCityList;

	public SelctCityGridViewAdapter(Context context, List<CityGridViewBean> mCityList) {
		this.mInflater = LayoutInflater.from(context);
		this.mCityList = mCityList;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells, so the grid stays empty instead of failing.
		return mCityList == null ? 0 : mCityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a cell with no recycled view is inflated; a recycled cell is reused and just
			// gets new text.
			convertView = mInflater.inflate(R.layout.item_select_city_grid, null);
		}
		TextView tv_city_name = ViewHolder.get(convertView, R.id.tv_city_name);
		tv_city_name.setText(mCityList.get(position).areaname);
		return convertView;
	}

}
