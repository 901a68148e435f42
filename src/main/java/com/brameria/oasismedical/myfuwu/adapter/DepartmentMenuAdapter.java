package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.DepartmentMenuBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 门诊科室格子：每格一个科室名称。
 */
public class DepartmentMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DepartmentMenuBean> list;

	public DepartmentMenuAdapter(Context context, ArrayList<DepartmentMenuBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_department_menu, null);
		}
		TextView tv_deptname = ViewHolder.get(convertView, R.id.tv_deptname);
		tv_deptname.setText(list.get(position).getDeptname());
		return convertView;
	}

}
