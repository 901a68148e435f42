/*
 * Lists VipCardItemBean2 cards in item_select_vipcard rows and lets the caller find the chosen
 * card. The choice is held only in each bean's isselect flag: getView draws a checked or plain
 * icon from it, and getSelelct scans mList for a bean with the flag set. Whoever changes the flags
 * must call notifyDataSetChanged so the icons follow.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * VIP cards to pick from: name, number and balance, with a check mark on the card whose isselect
 * is set.
 */
public class SelectVIPcardAdapter extends ArrayListAdapter<VipCardItemBean2> {

	public SelectVIPcardAdapter(List<VipCardItemBean2> list, Activity context) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_vipcard, null);
		}
		VipCardItemBean2 bean = getItem(position);
		TextView tv_cardname = ViewHolder.get(convertView, R.id.tv_cardname);
		TextView tv_cardno = ViewHolder.get(convertView, R.id.tv_cardno);
		TextView tv_balance = ViewHolder.get(convertView, R.id.tv_balance);
		ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);
		tv_cardname.setText(StringUtil.getNoNullSting(bean.cardname));
		tv_cardno.setText(StringUtil.getNoNullSting(bean.cardno));
		tv_balance.setText(StringUtil.getNoNullSting(bean.balance));
		// Both branches set an image, so a reused row never keeps the check mark of the card it
		// showed before.
		if (bean.isselect) {
			iv_check.setImageResource(R.drawable.check_selected);
		} else {
			iv_check.setImageResource(R.drawable.check_default);
		}
		return convertView;
	}

	/**
	 * The card the user marked, or null when none is marked.
	 */
	public VipCardItemBean2 getSelelct() {
		if (mList == null) {
			return null;
		}
		// If several beans are flagged, the first one in list order is returned.
		for (VipCardItemBean2 bean : mList) {
			if (bean.isselect) {
				return bean;
			}
		}
		return null;
	}

}
