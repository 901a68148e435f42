/*
 * Lists schedule slots as rows, in one of two layouts chosen once per adapter by isDoc. The list
 * comes in through the constructors or setData. getView casts each element to YiShengRiChengBean
 * and reads its booking status, selection flag, date and weekday. From these it builds one time
 * line, greyed out and marked "(已满)" when the slot is full. Rows are recycled through a ViewHolder
 * kept in the view tag. The listener field is static, so every instance shares it and the last
 * four-argument constructor replaces it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleServerTimeAdapter<T> extends BaseAdapter {

	private List<T> mList;
	private LayoutInflater mInflater;
	private Context context;
	private boolean isDoc;
	public static OrderDocListener listener;
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Indexed by the nurse row's weekday string parsed as an int, so "0" gives the first entry,
	 * and any value outside 0 to 6 throws.
	 */
	private String weeks[] = {"星期一","星期二","星期三","星期四","星期五","星期六","星期日"};
	
	public ScheduleServerTimeAdapter(Context context, List<T> data,boolean isDoc) {
		this.context = context;
		this.isDoc = isDoc;
		mInflater = LayoutInflater.from(context);
		setData(data);
	}

	public ScheduleServerTimeAdapter(FragmentActivity context, List<T> data, boolean isDoc, OrderDocListener orderNurseListener) {
		this.context = context;
		this.isDoc = isDoc;
		mInflater = LayoutInflater.from(context);
		setData(data);
		ScheduleServerTimeAdapter.listener = orderNurseListener;
	}

	/**
	 * A null list becomes an empty list so getCount never meets null. A non-null list is kept by
	 * reference rather than copied, and the adapter refreshes at once.
	 */
	public void setData(List<T> data) {
		if (data == null) {
			this.mList = new ArrayList<T>();
		} else {
			this.mList = data;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			
			// Only the doc layout has the button, so for nurse rows btn_yuyue stays null.
			if(isDoc){
				convertView = mInflater.inflate(R.layout.item_servertime_doc,parent, false);
				
				holder.tv_serveraddress = (TextView)convertView.findViewById(R.id.tv_serviceaddress);
				holder.tv_servicetime = (TextView)convertView.findViewById(R.id.tv_servicetime);
				holder.btn_yuyue = (Button)convertView.findViewById(R.id.btn_yuyue);
				holder.iv_yuyue = (ImageView)convertView.findViewById(R.id.iv_yuyue);
			}else{
				convertView = mInflater.inflate(R.layout.item_servertime_nurse, parent, false);
				
				holder.tv_serveraddress = (TextView)convertView.findViewById(R.id.tv_serviceaddress);
				holder.tv_servicetime = (TextView)convertView.findViewById(R.id.tv_servicetime);
				holder.iv_yuyue = (ImageView)convertView.findViewById(R.id.iv_yuyue);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every element must be a YiShengRiChengBean whatever T is, or this cast throws
		// ClassCastException.
		YiShengRiChengBean item = (YiShengRiChengBean)mList.get(position);
		
		String subText = "";
		String week = "";
		if(isDoc){
			// A bookstatus of 1 marks the slot full: both texts turn grey and the suffix is added.
			// Any other value resets the colours to black, which a recycled grey row needs.
			if(item.bookstatus == 1){
				subText = "(已满)";
				holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.d0));
				holder.tv_serveraddress.setTextColor(context.getResources().getColorStateList(R.color.d0));
			}else{
				holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.black));
				holder.tv_serveraddress.setTextColor(context.getResources().getColorStateList(R.color.black));
			}
			// Only a non-empty clinic name replaces the address text.
			if(StringUtil.isNotNull(item.clinicname)){
				holder.tv_serveraddress.setText(item.clinicname);
			}
			
			week = item.weekday;
			String time = item.type;
			if(StringUtil.isNullOrEmpty(time)){
				time="";
			}
			
			// A full slot never shows the selected icon, even when isselected is true.
			if(item.isselected && (item.bookstatus!=1)){
				holder.iv_yuyue.setVisibility(View.VISIBLE);
				holder.iv_yuyue.setImageResource(R.drawable.check_selected);
			}else{
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
			
			// With setdate D, weekday W and type T this gives "D (W) T ", then "(已满)" when full.
			// An empty type leaves "D (W)  ".
			String timeFormat = "%s (%s) %s ";
			holder.tv_servicetime.setText(String.format(timeFormat, item.setdate,week,time)+subText);
		}else{
			// The icon is first made visible and reset, since a recycled row may have been hidden
			// as full. A full slot then hides it again.
			holder.iv_yuyue.setVisibility(View.VISIBLE);
			holder.iv_yuyue.setImageResource(R.drawable.check_default);
			if(item.bookstatus == 1){
				subText = "(已满)";
				holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.d0));
				holder.iv_yuyue.setVisibility(View.GONE);
			}else{
				holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.black));
			}
			
			week = weeks[Integer.parseInt(item.weekday)];		// 星期一...
			
			if(item.isselected && (item.bookstatus!=1)){
				holder.iv_yuyue.setVisibility(View.VISIBLE);
				holder.iv_yuyue.setImageResource(R.drawable.check_selected);
			}else{
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
			String timeFormat = "%s (%s) %s ";
			// Nurse rows leave the type slot empty, so the text ends in two spaces before any
			// suffix.
			holder.tv_servicetime.setText(String.format(timeFormat, item.setdate,week,"")+subText);
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		private TextView tv_serveraddress;
		private TextView tv_servicetime;
		private Button btn_yuyue;
		private ImageView iv_yuyue;
		
	}

	/**
	 * 预约医生监听接口
	 */
	public interface OrderDocListener {
		public void orderDoc(YiShengRiChengBean bean);
	}
	
	/**
	 * Returns the live list, not a copy. Changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public List<T> getList() {
		return mList;
	}

}
