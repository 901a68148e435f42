/*
 * Supplies item_my_xinyong_jilu rows. It inflates a row or reuses a recycled one, then returns it.
 * The five views and the item for its position are fetched but not written to here.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.MyXinYongJiLuItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class MyXinYongJiLuAdapter extends ArrayListAdapter<MyXinYongJiLuItemBean> {
	public MyXinYongJiLuAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new one is inflated without
		// attaching it to a parent.
		if (convertView == null)

		{
			convertView = inflater.inflate(R.layout.item_my_xinyong_jilu, null);
		}

		ImageView img_header = ViewHolder.get(convertView, R.id.img_header);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		TextView tv_juli = ViewHolder.get(convertView, R.id.tv_juli);
		TextView tv_pingjia = ViewHolder.get(convertView, R.id.tv_pingjia);
		TextView tv_zan = ViewHolder.get(convertView, R.id.tv_zan);

		MyXinYongJiLuItemBean info = getItem(position);

		return convertView;
	}

}
