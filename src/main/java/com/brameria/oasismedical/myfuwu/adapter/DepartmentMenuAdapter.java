/*
 * Grid of clinic departments on ArrayListAdapter: the constructor installs the caller's list as
 * mList, and getView shows each DepartmentMenuBean's deptname in a reused cell.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DepartmentMenuBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 门诊科室格子：每格一个科室名称。
 */
public class DepartmentMenuAdapter extends ArrayListAdapter<DepartmentMenuBean> {

	public DepartmentMenuAdapter(Activity context, ArrayList<DepartmentMenuBean> list) {
		super(context);
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// inflater is inherited from ArrayListAdapter; with a null parent the cell's root
			// layout attributes are dropped and the grid applies default ones.
			convertView = inflater.inflate(R.layout.item_department_menu, null);
		}
		TextView tv_deptname = ViewHolder.get(convertView, R.id.tv_deptname);
		tv_deptname.setText(getItem(position).getDeptname());
		return convertView;
	}

}
