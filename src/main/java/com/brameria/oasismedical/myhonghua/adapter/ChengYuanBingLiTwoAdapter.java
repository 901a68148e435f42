/*
 * Lists a doctor's schedule slots, each row showing the date, weekday, half-day, clinic address
 * and a booking button. The row views are cached in a Hodler kept in the view's tag. Binding also
 * overwrites the bean and strnew fields, so after a pass they hold the last row bound.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.YuYueYiShengActivity;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;

/** 用户门诊预约 */

public class ChengYuanBingLiTwoAdapter extends ArrayListAdapter<YiShengRiChengBean> {
	public ChengYuanBingLiTwoAdapter(Activity context, YiShengItemBean pbean) {
		super(context);
		cont = context;
		pastbean = pbean;
	}
	
	public Activity cont;
	public YiShengItemBean pastbean;

	/**
	 * Caches a row's views. yuyueText keeps the booking button's text as first inflated, so it can
	 * be restored later.
	 */
	public class Hodler {
		public TextView new_year;
		public TextView new_week;
		public TextView new_apm;
		public TextView new_zhensuo_dizhi;
		public TextView yuyue;
		public CharSequence yuyueText;
	}

	public String strnew;

	private YiShengRiChengBean bean;

	boolean isShowImg = true;

	YuYueYiShengActivity yueYiShengActivity;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hol;
		if (convertView == null) {
			hol = new Hodler();
			convertView = inflater.inflate(R.layout.item_jiuzhenyuyue, null);
			hol.new_year = (TextView) convertView.findViewById(R.id.new_year);
			hol.new_week = (TextView) convertView.findViewById(R.id.new_week);
			hol.new_apm = (TextView) convertView.findViewById(R.id.new_apm);
			hol.new_zhensuo_dizhi = (TextView) convertView.findViewById(R.id.new_zhensuo_dizhi);
			hol.yuyue = (TextView) convertView.findViewById(R.id.yuyue);
			hol.yuyueText = hol.yuyue.getText();
			convertView.setTag(hol);
		} else {
			hol = (Hodler) convertView.getTag();
		}
		bean = getItem(position);
		// settime is read by position: characters 0–3 give the year, 5–6 the month and 8–9 the
		// day, and indexes 4 and 7 are skipped as separators. The string needs at least 10
		// characters, or substring throws.
		String year = bean.settime.substring(0, 4);
		String month = bean.settime.substring(5, 7);
		String day = bean.settime.substring(8, 10);
		hol.new_year.setText(year + "年" + month + "月" + day + "日");
		hol.new_week.setText(bean.weekday);
		// A slot counts as morning only when amtime is set and pmtime is null. Every other case,
		// including both being null or both being set, is labelled afternoon.
		if (bean.amtime!=null && bean.pmtime==null) {
			hol.new_apm.setText("上午");
			// strnew gets the same date text as the row plus its half-day label, for example
			// "年…月…日上午".
			strnew=year + "年" + month + "月" + day + "日上午";
		} else {
			hol.new_apm.setText("下午");
			strnew=year + "年" + month + "月" + day + "日下午";
		}
		hol.new_zhensuo_dizhi.setText(bean.address);
		// The open state restores the layout's original text, so a recycled row that showed "预满"
		// does not keep it when rebound to an open slot.
		if (bean.bookedstatus == 0) {
			// Both branches set the background and padding, so a recycled row never keeps the
			// other state's look.
			hol.yuyue.setBackgroundResource(R.drawable.send_bt_rod);
			hol.yuyue.setPadding(10, 6, 10, 6);
			hol.yuyue.setText(hol.yuyueText);
		}else{
			hol.yuyue.setBackgroundResource(R.drawable.bg_corner_white);
			hol.yuyue.setPadding(10, 6, 10, 6);
			hol.yuyue.setText("预满");
		}
		return convertView;
	}
}
