/*
 * Binds discussion items to the same row layout as the tagged discussion adapter, but with no type
 * tag. Each row shows an optional round image from the first path, the name and a shortened
 * content.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 主题讨论
 * 
 */
public class ZhuanTiLunTanAdapter1 extends ArrayListAdapter<LectureItemBean> {

	public ZhuanTiLunTanAdapter1(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_zhuantiluntan, null);
		}
		LectureItemBean bean = getItem(position);
		ImageView img = ViewHolder.get(convertView, R.id.circleImageView1);
		// The image is hidden for a null or empty paths list or for a single null or empty entry;
		// otherwise the first path is shown.
		if (bean.paths != null && bean.paths.size() != 0) {
			if ((bean.paths.size() == 1 && StringUtil.isNullOrEmpty(bean.paths
					.get(0)))) {
				img.setVisibility(View.GONE);
			} else {
				img.setVisibility(View.VISIBLE);
				RoundBitmapUtil.getInstance().displayImage(bean.paths.get(0),
						img, mContext);
			}
		} else {
			img.setVisibility(View.GONE);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		tv_name.setText(bean.name);

		// bean.content must be non-null, because its length is read. Example: content of 41 or
		// more characters shows its first 39, and content of 40 or fewer is shown whole.
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		// 过长的内容截断显示
		tv_content
				.setText(bean.content.length() > 40 ? bean.content.substring(0,
						39) : bean.content);
		return convertView;
	}

}
