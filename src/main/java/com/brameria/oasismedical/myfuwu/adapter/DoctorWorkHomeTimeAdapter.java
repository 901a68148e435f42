/*
 * Shows DoctorTimeListBean start times in the item_workhome_time layout, highlighting the row at
 * chosePostion and drawing the rest in the normal style. The chosen index starts at 0 and is
 * replaced through setChosePosition; rows are recycled with a Viewholder in the view tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwubean.DoctorTimeListBean;

import java.util.List;

public class DoctorWorkHomeTimeAdapter extends BaseAdapter{
	private Context mContext;
	private List<DoctorTimeListBean> totalList;
	private LayoutInflater mInflater;
	private int chosePostion = 0;

	/**
	 * Takes effect only once getView runs again, for example after notifyDataSetChanged.
	 */
	public void setChosePosition(int chosePosition){
		this.chosePostion=chosePosition;
	}
	
	
	public DoctorWorkHomeTimeAdapter(Context mContext,List<DoctorTimeListBean> totalList) {
		
		this.mContext = mContext;
		this.totalList = totalList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class Viewholder{
		TextView textView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder viewholder;
		if(null == convertView)
		{
			viewholder = new Viewholder();
			convertView = mInflater.inflate(R.layout.item_workhome_time, null);
			viewholder.textView = (TextView) convertView.findViewById(R.id.item_workHome_time_textView);
			convertView.setTag(viewholder);
		}else{
			viewholder = (Viewholder) convertView.getTag();
		}
		DoctorTimeListBean bean = totalList.get(position);
		// Concatenating with an empty string hands setText a String; if begintime is an int,
		// passing it directly would make the TextView look it up as a string resource id.
		viewholder.textView.setText("" + bean.begintime);
		// Background and color are set in both branches, so a recycled row never keeps the
		// previous row's highlight.
		if(chosePostion == position){
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome_choose);
			convertView.setBackgroundDrawable(drawable);
			viewholder.textView.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
		}else{
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome);
			convertView.setBackgroundDrawable(drawable);
			viewholder.textView.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal_color));
		}
		return convertView;
	}

}
