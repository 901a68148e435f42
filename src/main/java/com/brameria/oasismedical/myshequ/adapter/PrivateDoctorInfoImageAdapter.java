/*
 * Lays out image address strings as square cells in a four-column grid and loads each one with
 * Glide. Sizing and loading match GroupClentInfoImageAdapter, except that each item here is a
 * plain string.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DensityUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;

/**
 * 私人医生订单详情里的病情图片（每行4张）；列表项是图片地址。
 */
public class PrivateDoctorInfoImageAdapter extends ArrayListAdapter<String> {

	public PrivateDoctorInfoImageAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_huizhen_image, null);
			// 四列正方形，去掉左右边距后平分屏幕宽度
			int size = (DensityUtil.getWidth(mContext) - DensityUtil.dip2px(mContext, 50)) / 4;
			convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_huizhen_image);
		String url = getItem(position);
		Glide.with(mContext).load(url).into(imageView);
		return convertView;
	}
}
