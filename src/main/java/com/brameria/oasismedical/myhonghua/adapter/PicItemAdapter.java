/*
 * Shows one picture per grid cell from a list of image address strings. It reuses the
 * item_imageview layout and loads each address into that layout's first image view through
 * RoundBitmapUtil.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;

/**
 * Grid of picture addresses; getItem gives the address, which the caller opens in a popup.
 */
public class PicItemAdapter extends ArrayListAdapter<String> {

	public PicItemAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_imageview, null);
		}
		// Both views are looked up with findViewById on every call, whether the row is new or
		// reused, because no holder or tag keeps them.
		ImageView im = (ImageView) convertView.findViewById(R.id.imageView1);
		ImageView ig = (ImageView) convertView.findViewById(R.id.imageView2);
		// Only the first image view of the shared item layout is used.
		ig.setVisibility(View.GONE);
		RoundBitmapUtil.getInstance().displayImage(getItem(position), im, mContext);
		return convertView;
	}

}
