/*
 * Fills each row of a one-line text list with the deptname of a ClinicDoctorDeptNameListBean,
 * using the shared picker row layout.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 门诊科室选择弹窗：每行一个科室名称。
 */
public class ClinicDoctorDeptNameListAdapter extends ArrayListAdapter<ClinicDoctorDeptNameListBean> {

	public ClinicDoctorDeptNameListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; a reused row is simply given the
		// new department name.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		ClinicDoctorDeptNameListBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.deptname);
		return convertView;
	}

}
