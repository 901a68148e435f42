/*
 * Lists homecare service items with a name, an introduction and a price, and shows a checked or
 * unchecked icon from each bean's isselected flag. This adapter never changes the flag; it only
 * draws it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorHomecareBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 医生上门的科室（服务项目）列表：名称、介绍和价格，选中的一项打勾。
 */
public class DoctorHomecareAdapter extends ArrayListAdapter<DoctorHomecareBean> {

	public DoctorHomecareAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_doctor_homecare, null);
		}
		DoctorHomecareBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_introduce = ViewHolder.get(convertView, R.id.tv_introduce);
		TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
		ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);
		tv_name.setText(bean.name);
		// A missing introduction shows as empty text.
		tv_introduce.setText(bean.introduce == null ? "" : bean.introduce);
		tv_price.setText(bean.price);
		// Both icons are set explicitly, so a recycled row never keeps the previous item's check
		// mark.
		iv_check.setImageResource(bean.isselected ? R.drawable.check_selected : R.drawable.check_default);
		return convertView;
	}

}
