/*
 * Supplies item_my_qinyou rows. It inflates a row or reuses a recycled one, then returns it. The
 * row's views and the item for its position are fetched but not written to here.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.MyQinYouItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class MyQinYouAdapter extends ArrayListAdapter<MyQinYouItemBean> {
	public MyQinYouAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new one is inflated without
		// attaching it to a parent.
		if (convertView == null)

		{
			convertView = inflater.inflate(R.layout.item_my_qinyou, null);
		}

		ImageView img_header = ViewHolder.get(convertView, R.id.img_header);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_msg = ViewHolder.get(convertView, R.id.tv_msg);
		TextView tv_pl = ViewHolder.get(convertView, R.id.tv_pl);

		MyQinYouItemBean info = getItem(position);

		return convertView;
	}

}
