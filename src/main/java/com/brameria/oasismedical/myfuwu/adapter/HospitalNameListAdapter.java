/*
 * Popup list of clinics: getView shows each ClinicBean's name in a row inflated once and then
 * recycled. The list is held by reference and read directly by getCount and getView, so the caller
 * must pass a non-null list and call notifyDataSetChanged after changing it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwubean.ClinicBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 医生工作室咨询意向弹窗里的诊室列表：每行一个诊所名称。
 */
public class HospitalNameListAdapter extends BaseAdapter {

	private Context context;
	private List<ClinicBean> list;

	public HospitalNameListAdapter(Context context, List<ClinicBean> list) {
		this.context = context;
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
			// Rows inflated against the parent without attaching keep their layout parameters;
			// recycled rows only get the name rewritten.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_text, parent, false);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		tv_name.setText(list.get(position).name);
		return convertView;
	}

}
