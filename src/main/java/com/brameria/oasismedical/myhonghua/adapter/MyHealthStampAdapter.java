/*
 * Shows a list of MyHealthStampBean coupons, one row per bean. The constructor and later callers
 * pass a list to setData, which stores it and asks the list view to redraw. getView then reads the
 * bean at each position and fills that row's text views. A row's views are looked up only when the
 * row is first inflated, and a ViewHolder kept in the row's tag carries them across reuse.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;

import java.util.ArrayList;

public class MyHealthStampAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference. A later change the caller makes to that same list
	 * shows on the next redraw.
	 */
	private ArrayList<MyHealthStampBean> mMyHealthStampList;
	private LayoutInflater mInflater;
	private Context mContext;
	public MyHealthStampAdapter(Context context,ArrayList<MyHealthStampBean> healthStampBeanList){
		mContext=context;
		mInflater=LayoutInflater.from(mContext);
		setData(healthStampBeanList);
	}

	public void setData(ArrayList<MyHealthStampBean> healthStampBeanList){
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(healthStampBeanList==null){
			this.mMyHealthStampList=new ArrayList<MyHealthStampBean>();
		}else{
			this.mMyHealthStampList=healthStampBeanList;
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mMyHealthStampList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyHealthStampList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.item_my_health_stamp, null);
			holder.tv_price= (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_card_type = (TextView) convertView.findViewById(R.id.tv_card_type);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_price_use= (TextView) convertView.findViewById(R.id.tv_price_use);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		MyHealthStampBean bean = mMyHealthStampList.get(position);
		// Type "0" shows amount as a plain number and makes tv_yuan visible. Type "1" hides
		// tv_yuan and adds a percent sign, so an amount of 8 shows "8%".
		if (bean.type!=null&&bean.type.equals("0")) {
			holder.tv_yuan.setVisibility(View.VISIBLE);
			holder.tv_price.setText(""+bean.amount);
		}else if (bean.type!=null&&bean.type.equals("1")) {
			holder.tv_yuan.setVisibility(View.GONE);
			holder.tv_price.setText(bean.amount+"%");
		}
		holder.tv_card_type.setText(bean.name);
		// tv_number is set only when id is non-empty.
		if(!StringUtil.isNullOrEmpty(bean.id)){
			holder.tv_number.setText("优惠券号"+bean.id);
		}
		holder.tv_price_use.setText("满"+bean.minamount+"元");
		// Only the first 10 characters of each date are shown. Both starttime and endtime must be
		// non-null and at least that long, or substring throws.
		holder.tv_time.setText("有效期:"+bean.starttime.substring(0,10)+" 至 "+bean.endtime.substring(0,10));
		return convertView;
	}
	private static class ViewHolder{
		TextView tv_product,tv_card_type,tv_number,tv_time,tv_price,tv_yuan,tv_price_use;
		
	}
}
