/*
 * Fills each row of a one-line text list with the name of a Deptsbean, reusing the recycled row
 * view when one is passed in.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 科室列表：每行一个科室名称。
 */
public class DepartmentsAdapter extends ArrayListAdapter<Deptsbean> {

	public DepartmentsAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; the name is set on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		Deptsbean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.name);
		return convertView;
	}

}
