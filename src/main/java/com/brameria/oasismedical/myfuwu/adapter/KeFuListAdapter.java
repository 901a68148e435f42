/*
 * Binds each KeFuItemBean to a row with a round avatar loaded from head, the name, and the phone
 * number after the 电话： label. Rows are inflated once and reused, and the three child views are
 * fetched through ViewHolder.get on every bind.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 客服列表
 * 
 *
 */
public class KeFuListAdapter extends ArrayListAdapter<KeFuItemBean> {

	public KeFuListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_kefu, null);
		}

		// A recycled row is fully rebound below: avatar, name and phone are all set again for the
		// current item.
		KeFuItemBean itemBean = getItem(position);

		ImageView iv_avatar = ViewHolder.get(convertView, R.id.img_header);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_service_num = ViewHolder.get(convertView, R.id.tv_phone);

		RoundBitmapUtil.getInstance().displayImage(itemBean.head, iv_avatar,
				mContext);// 加载圆形图片
		tv_name.setText(itemBean.name);
		// mobile goes through StringUtil.getNoNullSting before it is appended to the label.
		tv_service_num.setText("电话："
				+ StringUtil.getNoNullSting(itemBean.mobile));

		return convertView;
	}

}
