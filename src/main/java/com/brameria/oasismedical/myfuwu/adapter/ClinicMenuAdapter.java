/*
 * Grid of clinic menu entries built on ArrayListAdapter: getView takes the ClinicMenuBean at the
 * position and passes its name and icon to menuView. HealthRecordMenuAdapter calls the same
 * package-level static helper, so both menus draw identical cells.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 门诊详情菜单格子：图标和菜单名称（健康档案菜单的格子也由 menuView 画）。
 */
public class ClinicMenuAdapter extends ArrayListAdapter<ClinicMenuBean> {

	public ClinicMenuAdapter(Activity context, ArrayList<ClinicMenuBean> list) {
		super(context);
		// The given list is assigned as mList, the base adapter's backing list, by reference.
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicMenuBean bean = getItem(position);
		return menuView(mContext, convertView, bean.getMenuname(), bean.getMenuicon());
	}

	/** 一个菜单格子：图标和名称 */
	static View menuView(Activity context, View convertView, String name, String icon) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record_menu, null);
		}
		TextView tv_iconName = ViewHolder.get(convertView, R.id.tv_iconName);
		ImageView iv_icon = ViewHolder.get(convertView, R.id.iv_icon);
		tv_iconName.setText(name);
		// Glide loads the icon asynchronously into the reused ImageView, replacing any request
		// left on a recycled cell.
		Glide.with(context).load(icon).into(iv_icon);
		return convertView;
	}

}
