/*
 * Lists a doctor's clinics as rows of name and bookable times, each with an order control that
 * forwards the row's setdate, clinicid and name to the isShowTime callback registered through
 * setShowTime. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwubean.DoctorClinicListBean;

import java.util.List;

public class DoctorWorkHomeCalendarAddressAdapter extends BaseAdapter{

	/**
	 * Must be called before any order control is tapped, since the click handler invokes showTime
	 * without a null check.
	 */
	public void setShowTime(isShowTime showTime) {
		this.showTime = showTime;
	}
	private Context mContext;
	private LayoutInflater mInflater;
	private  List<DoctorClinicListBean> totalList;
	private isShowTime showTime;
	
	
	public DoctorWorkHomeCalendarAddressAdapter(Context mContext,List<DoctorClinicListBean> totalList) {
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

	private static class ViewHolder{
		TextView textView_name;
		TextView textView_time;
		TextView textView_order;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(null == convertView)
		{
			holder = new ViewHolder();
			// Inflated with a null parent, so the inflater does not apply layout parameters from
			// the row's root element.
			convertView = mInflater.inflate(R.layout.item_workhome_calendar_address, null);
			holder.textView_name = (TextView)convertView.findViewById(R.id.tv_item_workHome_calendarAddress_name);
			holder.textView_time = (TextView)convertView.findViewById(R.id.tv_item_workHome_calendarAddress_time);
			holder.textView_order = (TextView)convertView.findViewById(R.id.tv_item_workHome_calendarAddress_order);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final DoctorClinicListBean bean = totalList.get(position);
		holder.textView_name.setText(bean.name);
		holder.textView_time.setText("可约时间："+bean.times);
		// Set again on every bind so a recycled row's listener captures the bean now shown, not
		// the one it held before.
		holder.textView_order.setOnClickListener(  v-> {
			showTime.showTime(bean.setdate,bean.clinicid, bean.name);
		});

		return convertView;
	}
	public interface isShowTime{
		public void showTime(String date, String clinicid, String title);
	}
}
