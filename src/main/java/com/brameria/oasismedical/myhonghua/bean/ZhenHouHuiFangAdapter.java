/*
 * Binds ZhenHouHuiFangItemBean entries to list rows, showing each entry's recalltime and name in
 * two text views; the ArrayListAdapter base supplies getItem and the inflater used here.
 */
package com.brameria.oasismedical.myhonghua.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ZhenHouHuiFangAdapter extends ArrayListAdapter<ZhenHouHuiFangItemBean> {
	public ZhenHouHuiFangAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating only when convertView is null reuses recycled rows; a null parent means
			// the layout root's own layout parameters are not applied.
			convertView = inflater.inflate(R.layout.item_zhenhouhuifang, null);
		}
		ZhenHouHuiFangItemBean bean = getItem(position);
		TextView tv_time = (TextView) ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_yisheng = (TextView) ViewHolder.get(convertView, R.id.tv_yisheng);
		// Both texts are set on every call, so a recycled row never keeps a previous entry's
		// values.
		tv_time.setText(bean.recalltime);
		tv_yisheng.setText(bean.name);
		return convertView;
	}
}
