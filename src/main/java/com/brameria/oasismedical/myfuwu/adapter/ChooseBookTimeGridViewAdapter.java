/*
 * Grid of time slots for the booking dialog: getView shows each YiShengRiChengBean's splittime and
 * the number of places still free. The list and inflater come from the caller and are used as
 * given, with no setter, so the list must be non-null and changes to it need notifyDataSetChanged.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 选择预约时间弹窗的时间格子：时间段，以及剩余可约人数。
 */
public class ChooseBookTimeGridViewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<YiShengRiChengBean> list;

	public ChooseBookTimeGridViewAdapter(Context context, LayoutInflater inflater, List<YiShengRiChengBean> list) {
		this.context = context;
		this.inflater = inflater;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the item's layout parameters
			// and leaves attachment to the grid.
			convertView = inflater.inflate(R.layout.item_choose_booktime, parent, false);
		}
		YiShengRiChengBean bean = list.get(position);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_num = ViewHolder.get(convertView, R.id.tv_num);
		tv_time.setText(bean.splittime);
		// personnum - bookednum 为剩余可约人数
		tv_num.setText("余" + (bean.personnum - bean.bookednum));
		return convertView;
	}

}
