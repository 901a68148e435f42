/*
 * SmartRefreshLayout subclass that only forwards the three standard view constructors and adds no
 * behaviour; WebView4ScrollView switches its enabled state.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页和网页页面用的下拉刷新布局。
 */
public class HomeFragmentMyRefresh extends SmartRefreshLayout {

	public HomeFragmentMyRefresh(Context context) {
		super(context);
	}

	public HomeFragmentMyRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeFragmentMyRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
