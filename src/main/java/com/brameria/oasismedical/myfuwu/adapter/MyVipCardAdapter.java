/*
 * Shows one membership card per row: the name, the number, the balance, and a validity range built
 * from the activation and expiry dates.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.MyVipCardBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 我的vip卡：卡名、卡号、余额和有效期。
 */
public class MyVipCardAdapter extends ArrayListAdapter<MyVipCardBean> {

	public MyVipCardAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_vipcard, null);
		}
		MyVipCardBean bean = getItem(position);
		TextView tv_cardname = ViewHolder.get(convertView, R.id.tv_cardname);
		TextView tv_cardno = ViewHolder.get(convertView, R.id.tv_cardno);
		TextView tv_balance = ViewHolder.get(convertView, R.id.tv_balance);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_cardname.setText(bean.cardname);
		tv_cardno.setText("卡号：" + bean.cardno);
		tv_balance.setText("余额：" + bean.balance);
		// Each missing date shows as empty text; for example, with start A and no end, the row
		// reads 有效期：A至.
		tv_time.setText("有效期：" + (bean.activeddate == null ? "" : bean.activeddate) + "至"
				+ (bean.expireddate == null ? "" : bean.expireddate));
		return convertView;
	}

}
