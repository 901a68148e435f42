/*
 * Fills each row of a one-line text list with the name of a CityClinicsListBean, using the same
 * shared row layout as the other picker lists.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.CityClinicsListBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 城市医院选择弹窗：每行一个医院名称。
 */
public class CityClinicsListAdapter extends ArrayListAdapter<CityClinicsListBean> {

	public CityClinicsListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; a reused row is simply given the
		// new name.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		CityClinicsListBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.name);
		return convertView;
	}

}
