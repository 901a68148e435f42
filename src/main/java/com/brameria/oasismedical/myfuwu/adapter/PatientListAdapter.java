/*
 * Grid of patients on ArrayListAdapter: getView shows each PatientListBean's name and colours it
 * by its status flag. Selection lives in the beans, so the owner changes status and refreshes to
 * move the highlight.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 就诊人格子：每格一个就诊人姓名，选中（status）的就诊人高亮。
 */
public class PatientListAdapter extends ArrayListAdapter<PatientListBean> {

	public PatientListAdapter(Activity context, List<PatientListBean> list) {
		super(context);
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_patient, parent, false);
		}
		PatientListBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_patient_name);
		tv_name.setText(bean.name);
		// Both branches set text and background because a recycled cell may carry the other state;
		// status true gives white text on main blue.
		if (bean.status) {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.main_blue));
		} else {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
			tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		return convertView;
	}

}
