/*
 * Adds nothing to AreaListAdapter; the constructor only passes the activity on.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;

/**
 * 省份选择弹窗：每行一个省份名称，与城市选择弹窗相同。
 */
public class ProvinceAdapter extends AreaListAdapter {

	public ProvinceAdapter(Activity context) {
		super(context);
	}

}
