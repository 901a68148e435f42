/*
 * Adapts NurseDetailHisBean items to one-text rows of item_nurse_detail_over, each showing the
 * bean's homecarename. The list is kept by reference, so changes to it show once the adapter is
 * refreshed.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailHisBean;

import java.util.List;

/**
 * Usage history of a package card: one row per service already booked with the card.
 */
public class NurseDetailOverAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NurseDetailHisBean> mList;

	public NurseDetailOverAdapter(Context context, List<NurseDetailHisBean> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView_name;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_nurse_detail_over, null);
			textView_name = (TextView) convertView.findViewById(R.id.item_nurseDetail_over_name);
			// Only one TextView is needed, so the TextView itself serves as the tag in place of a
			// holder object, and recycled rows read it back in the else branch.
			convertView.setTag(textView_name);
		} else {
			textView_name = (TextView) convertView.getTag();
		}
		NurseDetailHisBean bean = (NurseDetailHisBean) getItem(position);
		textView_name.setText(bean.homecarename);
		return convertView;
	}
}
