/*
 * Fills item_my_zhuanti rows from MyZhuanTiItemBean items. The first picture path goes to the
 * rounded image loader, and the name, a shortened content preview and the creation time go into
 * text views. The constructor sets no list, so data must reach the base adapter some other way
 * before rows appear.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyZhuanTiItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 我关注的专题: the first picture of the topic (hidden when it has none), its name, the start of
 * its content and the time it was posted.
 */
public class MyZhuanTiAdapter extends ArrayListAdapter<MyZhuanTiItemBean> {

	public MyZhuanTiAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_zhuanti, null);
		}
		MyZhuanTiItemBean bean = getItem(position);
		ImageView img = ViewHolder.get(convertView, R.id.img_zhuanti);
		// The picture shows only when paths has a first entry that is not empty. The else branch
		// must set GONE because a reused row may still show the image of the item it held before.
		if (bean.paths != null && bean.paths.size() != 0 && !StringUtil.isNullOrEmpty(bean.paths.get(0))) {
			img.setVisibility(View.VISIBLE);
			RoundBitmapUtil.getInstance().displayImage(bean.paths.get(0), img, mContext);
		} else {
			img.setVisibility(View.GONE);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		tv_name.setText(bean.name);

		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		// 过长的内容截断显示
		String content = StringUtil.getNoNullSting(bean.content);
		// Content longer than 40 characters is cut to its first 39: a 50-character text shows 39
		// characters, while a text of exactly 40 is shown whole.
		tv_content.setText(content.length() > 40 ? content.substring(0, 39) : content);

		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_time.setText(StringUtil.getNoNullSting(bean.createtime));
		return convertView;
	}

}
