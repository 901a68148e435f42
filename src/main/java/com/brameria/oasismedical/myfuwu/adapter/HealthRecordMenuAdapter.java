/*
 * Grid of health record menu entries: the constructor installs the caller's list as the
 * ArrayListAdapter's mList, and getView passes each HealthRecordMenuBean's name and icon to
 * ClinicMenuAdapter.menuView, so these cells are built exactly like the clinic menu cells.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordMenuBean;

import java.util.ArrayList;

/**
 * 健康档案菜单格子：图标和菜单名称，与门诊详情菜单的格子相同。
 */
public class HealthRecordMenuAdapter extends ArrayListAdapter<HealthRecordMenuBean> {

	public HealthRecordMenuAdapter(Activity context, ArrayList<HealthRecordMenuBean> list) {
		super(context);
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthRecordMenuBean bean = getItem(position);
		return ClinicMenuAdapter.menuView(mContext, convertView, bean.getMenuname(), bean.getMenuicon());
	}

}
