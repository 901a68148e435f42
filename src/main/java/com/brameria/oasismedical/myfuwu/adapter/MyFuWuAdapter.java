/*
 * Shows menu rows built from an icon resource id and a title. The right-hand arrow is shared by
 * every row and is controlled by a single flag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.MyFuWuItem;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 我的服务菜单：图标和标题，调用 setIsShowRightImg 后每行右侧显示箭头。
 */
public class MyFuWuAdapter extends ArrayListAdapter<MyFuWuItem> {

	/**
	 * Starts false, and setIsShowRightImg can only turn it on; nothing in this class turns it off
	 * again.
	 */
	private boolean isShowRightImg = false;

	public MyFuWuAdapter(Activity context) {
		super(context);
	}

	public void setIsShowRightImg() {
		isShowRightImg = true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_myfuwu, null);
		}
		MyFuWuItem item = getItem(position);
		ImageView iv_icon = ViewHolder.get(convertView, R.id.iv_icon);
		TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
		ImageView iv_right = ViewHolder.get(convertView, R.id.iv_right);
		iv_icon.setImageResource(item.imgResId);
		tv_title.setText(item.title);
		// Applied on every bind, so rows drawn after setIsShowRightImg show the arrow and rows
		// drawn before keep their old state until the list is redrawn.
		iv_right.setVisibility(isShowRightImg ? View.VISIBLE : View.GONE);
		return convertView;
	}

}
