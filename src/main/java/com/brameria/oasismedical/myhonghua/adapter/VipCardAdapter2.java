/*
 * Binds VIP card records to item_vipcard22 rows, showing the card number grouped by
 * Utils.addSpaceInNumPer4, the name, the balance and the expiry date. Views are fetched on every
 * call through the shared ViewHolder.get helper. When an expiry time is present it is parsed field
 * by field into a Calendar and compared with the current time. An expired card gets vipcard_guoqi
 * text on all five labels and a visible rlOverLayer; otherwise the text is white and the overlay
 * is hidden.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.Calendar;

/**
 * vip卡的适配器
 * 
 */
public class VipCardAdapter2 extends ArrayListAdapter<VipCardItemBean2> {

	public VipCardAdapter2(Activity context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflates only when no recycled view is offered.
			convertView = inflater.inflate(R.layout.item_vipcard22, null);
		}
		VipCardItemBean2 itemBean = getItem(position);

		LinearLayout ll_card_bg = (LinearLayout) ViewHolder.get(convertView, R.id.ll_card_bg);

		TextView tv_cardInfo = (TextView) ViewHolder.get(convertView, R.id.tv_cardInfo);
		TextView tv_cardId = (TextView) ViewHolder.get(convertView, R.id.tv_cardId);
		TextView tv_cardName = (TextView) ViewHolder.get(convertView, R.id.tv_cardName);
		TextView tv_cardMoney = (TextView) ViewHolder.get(convertView, R.id.tv_cardMoney);
		TextView tv_cardEndTime = (TextView) ViewHolder.get(convertView, R.id.tv_cardEndTime);

		// cardno must not be null, since trim is called on it before grouping.
		tv_cardId.setText(Utils.addSpaceInNumPer4(itemBean.cardno.trim()));
		tv_cardName.setText(itemBean.cardname);
		tv_cardMoney.setText(itemBean.balance);
		if (!StringUtil.isNullOrEmpty(itemBean.expireddate)) {
			tv_cardEndTime.setText("过期时间：" + itemBean.expireddate.substring(0, 10));

			// Expects a fixed "yyyy-MM-dd HH:mm:ss" layout: characters 0–3 year, 5–6 month, 8–9
			// day, 11–12 hour, 14–15 minute, 17–18 second. A shorter string or non-digits there
			// make substring or parseInt throw.
			String endTime = itemBean.expireddate.trim();

			int year = Integer.parseInt(endTime.substring(0, 4));
			int mom = Integer.parseInt(endTime.substring(5, 7));
			int day = Integer.parseInt(endTime.substring(8, 10));
			int hour = Integer.parseInt(endTime.substring(11, 13));
			int min = Integer.parseInt(endTime.substring(14, 16));
			int s = Integer.parseInt(endTime.substring(17, 19));

			Calendar end = Calendar.getInstance();
			// Calendar months count from 0, so a month field "07" becomes 6; milliseconds keep the
			// value from getInstance, since set does not clear them.
			end.set(year, mom - 1, day, hour, min, s);
			Calendar today = Calendar.getInstance();
			// 过期的
			if (today.after(end)) {
				RelativeLayout rlOverLayer = (RelativeLayout) ViewHolder.get(convertView, R.id.rlOverLayer);
				tv_cardInfo.setTextColor(mContext.getResources().getColor(R.color.vipcard_guoqi));
				tv_cardId.setTextColor(mContext.getResources().getColor(R.color.vipcard_guoqi));
				tv_cardName.setTextColor(mContext.getResources().getColor(R.color.vipcard_guoqi));
				tv_cardMoney.setTextColor(mContext.getResources().getColor(R.color.vipcard_guoqi));
				tv_cardEndTime.setTextColor(mContext.getResources().getColor(R.color.vipcard_guoqi));
				rlOverLayer.setVisibility(View.VISIBLE);
			} else {
				RelativeLayout rlOverLayer = (RelativeLayout) ViewHolder.get(convertView, R.id.rlOverLayer);
				tv_cardInfo.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_cardId.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_cardName.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_cardMoney.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_cardEndTime.setTextColor(mContext.getResources().getColor(R.color.white));
				rlOverLayer.setVisibility(View.GONE);
			}
		} else {
			// With no expiry the card is treated as valid, and the end-time text is cleared so the
			// recycled value does not remain.
			RelativeLayout rlOverLayer = (RelativeLayout) ViewHolder.get(convertView, R.id.rlOverLayer);
			tv_cardInfo.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_cardId.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_cardName.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_cardMoney.setTextColor(mContext.getResources().getColor(R.color.white));
			tv_cardEndTime.setTextColor(mContext.getResources().getColor(R.color.white));
			rlOverLayer.setVisibility(View.GONE);
			tv_cardEndTime.setText("");
		}
		return convertView;
	}

}
