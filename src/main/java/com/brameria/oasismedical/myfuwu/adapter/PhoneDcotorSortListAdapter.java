/*
 * Shows each sort rule in a list as one text line in the shared pop-up row layout, and inflates a
 * row only when no recycled view is given.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.PhoneDoctorSortListBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 电话咨询排序弹窗：每行一个排序规则。
 */
public class PhoneDcotorSortListAdapter extends ArrayListAdapter<PhoneDoctorSortListBean> {

	public PhoneDcotorSortListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		// The row is bound again on every call, so a recycled view never keeps the rule text it
		// showed for an earlier position.
		PhoneDoctorSortListBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.ruledesc);
		return convertView;
	}

}
