/*
 * Shows department names in the shared text row and marks the selected one by its background.
 * Selection is kept on each bean's isselect flag, which this adapter only reads.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 科室选择弹窗的一列：选中（isselect）的科室白底，其余灰底。
 */
public class ClinicDoctorLeftListviewAdapter extends ArrayListAdapter<FirstLevelDeptByClinicBean1> {

	public ClinicDoctorLeftListviewAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		FirstLevelDeptByClinicBean1 bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.name);
		// Both branches set a color so that a recycled row never keeps the highlight of the item
		// it showed before; the selected item is white and all others use bg_color.
		if (bean.isselect) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color));
		}
		return convertView;
	}

}
