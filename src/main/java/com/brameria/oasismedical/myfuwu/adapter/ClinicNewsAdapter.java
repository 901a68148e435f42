/*
 * List of clinic health news: each row shows a ClinicNewsBean's picture through Glide, its title,
 * creation time and view count. setData swaps the list and refreshes, and getCount treats a null
 * list as empty.
 */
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
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 门诊健康资讯列表：图片、标题、发布时间和阅读数。
 */
public class ClinicNewsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClinicNewsBean> list;

	public ClinicNewsAdapter(Context context, ArrayList<ClinicNewsBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(ArrayList<ClinicNewsBean> list) {
		this.list = list;
		// Refreshing here means callers need no separate notifyDataSetChanged after replacing the
		// data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returning 0 for a null list keeps the ListView from calling getView, whose list access
		// would otherwise fail.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_news, parent, false);
		}
		ClinicNewsBean bean = list.get(position);
		ImageView iv_pic = ViewHolder.get(convertView, R.id.iv_pic);
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_pv = ViewHolder.get(convertView, R.id.tv_pv);
		Glide.with(context).load(bean.path).into(iv_pic);
		tv_title.setText(bean.name);
		tv_time.setText(bean.createtime == null ? "" : bean.createtime);
		// pv is checked for null because concatenation would otherwise print the word null; a
		// value such as 12 makes the row read 阅读 12.
		tv_pv.setText(bean.pv == null ? "" : "阅读 " + bean.pv);
		return convertView;
	}

}
