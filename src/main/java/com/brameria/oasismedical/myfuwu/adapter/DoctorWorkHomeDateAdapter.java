/*
 * Lists DoctorDateListBean entries as two lines, date and setdate, highlighting the row at
 * chosePostion with the chosen drawable and title color on both lines. Selection starts at the
 * first row and moves through setChosePosition; rows are recycled through a Viewholder kept in the
 * view tag.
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
import com.brameria.oasismedical.myfuwubean.DoctorDateListBean;

import java.util.List;

public class DoctorWorkHomeDateAdapter extends BaseAdapter{
	private Context mContext;
	private List<DoctorDateListBean> totalList;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first date appears chosen until setChosePosition is called.
	 */
	private int chosePostion=0;
	
	public DoctorWorkHomeDateAdapter(Context mContext,List<DoctorDateListBean> totalList) {
		this.mContext = mContext;
		this.totalList = totalList;
		mInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Stores the index without redrawing; call notifyDataSetChanged so rows pick up the new
	 * highlight, e.g. moving from 0 to 2 repaints row 0 as normal and row 2 as chosen.
	 */
	public void setChosePosition(int chosePosition) {
		this.chosePostion = chosePosition;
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
		TextView textView_date;
		TextView textView_setdate;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder viewholder;
		if(null == convertView)
		{
			viewholder = new Viewholder();
			// Inflated without a parent, so the root layout parameters of item_workhome_date are
			// not applied.
			convertView =mInflater.inflate(R.layout.item_workhome_date, null);
			viewholder.textView_date = (TextView) convertView.findViewById(R.id.item_workHome_date_date);
			viewholder.textView_setdate = (TextView) convertView.findViewById(R.id.item_workHome_date_setData);
			convertView.setTag(viewholder);
		}else{
			viewholder = (Viewholder) convertView.getTag();
		}
		DoctorDateListBean bean = totalList.get(position);
		viewholder.textView_date.setText(bean.date);
		viewholder.textView_setdate.setText(bean.setdate);
		// Each bind resets both text colors and the background so recycled rows do not keep a
		// stale highlight.
		if(chosePostion==position){
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome_choose);
			viewholder.textView_date.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
			viewholder.textView_setdate.setTextColor(mContext.getResources().getColor(R.color.title_text_color));

			convertView.setBackgroundDrawable(drawable);
		}else{
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome);
			viewholder.textView_date.setTextColor(mContext.getResources().getColor(R.color.tab_text_normal_color));
			viewholder.textView_setdate.setTextColor( mContext.getResources().getColor(R.color.tab_text_normal_color));
			convertView.setBackgroundDrawable(drawable);
		}
		return convertView;
	}

}
