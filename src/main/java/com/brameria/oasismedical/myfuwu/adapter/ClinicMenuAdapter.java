package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;

import java.util.ArrayList;

/**
 * 门诊详情菜单格子：图标和菜单名称。
 */
public class ClinicMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClinicMenuBean> list;

	public ClinicMenuAdapter(Context context, ArrayList<ClinicMenuBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record_menu, null);
			viewHolder.tv_iconName = (TextView) convertView.findViewById(R.id.tv_iconName);
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ClinicMenuBean bean = list.get(position);
		viewHolder.tv_iconName.setText(bean.getMenuname());
		Glide.with(context).load(bean.getMenuicon()).into(viewHolder.iv_icon);
		return convertView;
	}

	class ViewHolder {
		TextView tv_iconName;
		ImageView iv_icon;
	}

}
