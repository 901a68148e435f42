/*
 * Binds consultation-history records to item_zixunlishi rows with a title, a start time formatted
 * by DateUtil.getSimpTime, an unread-count badge and the replying doctor's name. Rows reuse a
 * ViewHolder stored as the view tag. The badge text comes from DictionaryUtils.getNum and is
 * visible only when unreadnum is non-empty and not "0".
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;

/**
 * @ClassName:ZiXunLiShiAdapter
 * @PackageName: com.brameria.oasismedical.myhonghua.adapter
 */
public class ZiXunLiShiAdapter extends ArrayListAdapter<ZiXunLiShiItemBean> {

	public ZiXunLiShiAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_zixunlishi, null);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.tv_doc = (TextView) convertView.findViewById(R.id.tv_doc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ZiXunLiShiItemBean itembean = getItem(position);
		viewHolder.tv_title.setText(itembean.consultdesc);// 标题
		viewHolder.tv_time.setText(DateUtil.getSimpTime(itembean.begintime));// 开始时间
		viewHolder.tv_status.setText(DictionaryUtils.getNum(itembean.unreadnum));// 未读消息

		// Both branches set VISIBLE, so tv_doc is always shown: "暂无回复" without a doctor name,
		// otherwise the name after "回复医生：".
		if (StringUtil.isNullOrEmpty((itembean.doctorname))) {
			viewHolder.tv_doc.setVisibility(View.VISIBLE);
			viewHolder.tv_doc.setText("暂无回复");
		} else {
			viewHolder.tv_doc.setVisibility(View.VISIBLE);
			viewHolder.tv_doc.setText("回复医生：" + itembean.doctorname);
		}

		// The string comparison is exact, so "00" still shows the badge; INVISIBLE keeps the
		// badge's space so the row layout does not shift.
		if (StringUtil.isNullOrEmpty(itembean.unreadnum) || itembean.unreadnum.equals("0")) {
			viewHolder.tv_status.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.tv_status.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private class ViewHolder {

		/** 问题描述 */
		TextView tv_title;
		/** 开始时间 */
		TextView tv_time;
		/** 未阅读消息 */
		TextView tv_status;
		/** 回复医生 */
		TextView tv_doc;
	}
}
