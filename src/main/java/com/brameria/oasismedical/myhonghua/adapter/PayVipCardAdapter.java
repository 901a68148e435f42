/*
 * Fills the rows of a card-purchase record list from PayVipCardItemBean items kept by
 * ArrayListAdapter. Each row shows the order id and card name. The phone, paid amount and purchase
 * time show only when present, and a card image is requested from cover. The views are fetched
 * with ViewHolder.get each time getView runs.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.PayVipCardItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 购卡纪录列表适配器
 */
public class PayVipCardAdapter extends ArrayListAdapter<PayVipCardItemBean> {
	public PayVipCardAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is recycled; otherwise the old row is refilled
			// below.
			convertView = inflater.inflate(R.layout.item_goukaji_jilu, null);
		}
		PayVipCardItemBean item = getItem(position);
		LinearLayout ll_mobile = ViewHolder.get(convertView, R.id.ll_mobile);
		TextView tv_orderid = ViewHolder.get(convertView, R.id.tv_orderid);
		TextView tv_cardtype = ViewHolder.get(convertView, R.id.tv_cardtype);
		TextView tv_mobile = ViewHolder.get(convertView, R.id.tv_mobile);
		TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
		TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
		ImageView iv_card = ViewHolder.get(convertView, R.id.iv_card);
		
		tv_orderid.setText(item.orderid);
		tv_cardtype.setText(item.name);
		// Hidden parts use INVISIBLE, so the row keeps its height. They are made visible
		// again for an item that has the value, since the view may be recycled.
		if(StringUtil.isNotNull(item.mobile)){
			tv_mobile.setText(item.mobile);
			ll_mobile.setVisibility(View.VISIBLE);
		}else{
			ll_mobile.setVisibility(View.INVISIBLE);
		}
		if(StringUtil.isNotNull(item.actualmoney)){
			// An actualmoney of "100" shows as "￥ 100元".
			tv_price.setText("￥ "+item.actualmoney+"元");
			tv_price.setVisibility(View.VISIBLE);
		}else{
			tv_price.setVisibility(View.INVISIBLE);
		}
		if(StringUtil.isNotNull(item.createtime)){
			// createtime is reformatted by DateUtil with the yyyy_MM_dd_HHmm pattern.
			tv_date.setText(DateUtil.formatDate(DateUtil.yyyy_MM_dd_HHmm,item.createtime));
			tv_date.setVisibility(View.VISIBLE);
		}else{
			tv_date.setVisibility(View.INVISIBLE);
		}
		
		// The cover is passed on for every row, recycled or new.
		RoundBitmapUtil.getInstance().displayImageByNo(item.cover, iv_card, mContext);
		return convertView;
	}

}
