/*
 * Shows past coupons from the same MyHealthStampBean type, using the item_my_history_health_stamp
 * row layout. setData runs from the constructor and can be called again to swap the list and
 * trigger a redraw. getView reuses each row's views through a ViewHolder stored as the row's tag
 * and fills them from the bean at that position.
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

public class MyHistoryHealthStampAdapter extends BaseAdapter {
	/**
	 * Assigned directly from the argument of setData, so the adapter and the caller share one
	 * list.
	 */
	private ArrayList<MyHealthStampBean> mMyHealthStampList;
	private LayoutInflater mInflater;
	private Context mContext;
	public MyHistoryHealthStampAdapter(Context context,ArrayList<MyHealthStampBean> healthStampBeanList){
		mContext=context;
		mInflater=LayoutInflater.from(mContext);
		setData(healthStampBeanList);
	}

	public void setData(ArrayList<MyHealthStampBean> healthStampBeanList){
		// A null argument is replaced by an empty list, which keeps getCount and getItem from
		// failing.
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
			convertView=mInflater.inflate(R.layout.item_my_history_health_stamp, null);
			holder.tv_price= (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_card_type = (TextView) convertView.findViewById(R.id.tv_card_type);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_price_use= (TextView) convertView.findViewById(R.id.tv_price_use);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
			// Stored so the else branch can fetch the cached views when the list hands back a
			// recycled row.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		MyHealthStampBean bean = mMyHealthStampList.get(position);
		// Both checks test for null first, since equals would throw on a null type. A percent type
		// of amount 15 shows "15%" with tv_yuan gone.
		if (bean.type!=null&&bean.type.equals("0")) {
			holder.tv_yuan.setVisibility(View.VISIBLE);
			holder.tv_price.setText(""+bean.amount);
		}else if (bean.type!=null&&bean.type.equals("1")) {
			holder.tv_yuan.setVisibility(View.GONE);
			holder.tv_price.setText(bean.amount+"%");
		}
		holder.tv_card_type.setText(bean.name);
		if(!StringUtil.isNullOrEmpty(bean.id)){
			holder.tv_number.setText("优惠券号"+bean.id);
		}
		// minamount is wrapped in the 满…元 text, so 100 shows "满100元".
		holder.tv_price_use.setText("满"+bean.minamount+"元");
		// Each date is cut to its first 10 characters, so both must exist and be at least that
		// long.
		holder.tv_time.setText("有效期:"+bean.starttime.substring(0,10)+" 至 "+bean.endtime.substring(0,10));
		return convertView;
	}
	private static class ViewHolder{
		TextView tv_card_type,tv_number,tv_time,tv_price,tv_yuan,tv_price_use;

	}
}
