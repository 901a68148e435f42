/*
 * Shows clinic time slots as a list in which one position, chosePostion, is drawn with the chosen
 * background and title color and the others with the normal background and tab color. The
 * highlighted index starts at 0 and changes only through setChosePosition; rows are recycled
 * through a ViewHolder.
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
import com.brameria.oasismedical.myfuwubean.DoctorCalendarTimeBean;

import java.util.List;

public class DoctorWorkHomeCalendarTimeAdapter extends BaseAdapter{
	/**
	 * Only stores the index; the highlight moves once notifyDataSetChanged makes getView run
	 * again. A value outside the list highlights no row.
	 */
	public void setChosePosition(int chosePosition) {
		this.chosePostion = chosePosition;
	}
	private Context mContext;
	private LayoutInflater mInflater;
	private  List<DoctorCalendarTimeBean> totalList;
	/**
	 * Defaults to 0, so the first slot is highlighted before any choice is made.
	 */
	private int chosePostion=0;
	
	
	public DoctorWorkHomeCalendarTimeAdapter(List<DoctorCalendarTimeBean> totalList,Context mContext) {
		mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.totalList = totalList;
	}
	private letSendFee letSendFee;
	public void setSendFee(letSendFee letSendFee){
		this.letSendFee = letSendFee;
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
		TextView textView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(null == convertView)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_workhome_time, null);
			holder.textView = (TextView) convertView.findViewById(R.id.item_workHome_time_textView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		DoctorCalendarTimeBean bean=totalList.get(position);
		holder.textView.setText(bean.begintime);
		// Both branches set background and text color, because a recycled row may still carry the
		// other state from its previous position.
		if(chosePostion == position){
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome_choose);
			holder.textView.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
			convertView.setBackgroundDrawable(drawable);
		}else{
			Drawable drawable= mContext.getResources().getDrawable(R.drawable.a_a_a_for_workhome);
			holder.textView.setTextColor( mContext.getResources().getColor(R.color.tab_text_normal_color));
			convertView.setBackgroundDrawable(drawable);
		}
		
		return convertView;
	}
	public interface letSendFee{
		void sendFee(int fee);
	}

}
