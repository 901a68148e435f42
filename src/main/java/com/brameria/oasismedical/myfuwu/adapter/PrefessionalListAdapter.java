/*
 * Lists professional names from PrefessionalBean beans, one text line per row in the shared pop-up
 * layout, and inflates a row only when no recycled view is given.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 护理专业选择弹窗：每行一个专业名称。
 */
public class PrefessionalListAdapter extends ArrayListAdapter<PrefessionalBean> {

	public PrefessionalListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		// Binding on every call means a recycled row always shows this position's name.
		PrefessionalBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(bean.name);
		return convertView;
	}

}
