/*
 * LinearLayout subclass with the context and XML constructors only; it adds no behaviour.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页顶部的公告栏容器。
 */
public class ScrollTopView extends LinearLayout {

	public ScrollTopView(Context context) {
		super(context);
	}

	public ScrollTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
