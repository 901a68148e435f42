/*
 * Callback that receives the tapped view and its LectureItemBean1 item.
 */
package com.brameria.oasismedical.widget;

import android.view.View;

import com.brameria.oasismedical.myshequ.bean.LectureItemBean1;

/**
 * 列表中的文章被点击
 */
public interface OnAdapterClickListener {
	void onAdapterClick(View v, LectureItemBean1 article);
}
