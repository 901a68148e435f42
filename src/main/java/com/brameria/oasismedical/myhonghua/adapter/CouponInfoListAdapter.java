/*
 * Binds the CouponInfo list given to the constructor to item_coupon_info rows, each showing the
 * coupon's name and its amount as a deduction. A row view is reused when convertView is passed in,
 * and ViewHolder.get looks up its two text views.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.CouponInfo;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 代金券选择列表: one row per coupon that the order can use, with its name and the amount it takes
 * off. The caller handles the tap.
 */
public class CouponInfoListAdapter extends ArrayListAdapter<CouponInfo> {

	public CouponInfoListAdapter(Activity context, ArrayList<CouponInfo> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon_info, null);
		}
		CouponInfo item = getItem(position);
		TextView tv_coupon_name = ViewHolder.get(convertView, R.id.tv_coupon_name);
		TextView tv_coupon_amount = ViewHolder.get(convertView, R.id.tv_coupon_amount);
		tv_coupon_name.setText(item.name);
		// The amount is shown as a negative figure in yuan, so an amount of 20 reads "-20元".
		tv_coupon_amount.setText("-" + item.amount + "元");
		return convertView;
	}

}
