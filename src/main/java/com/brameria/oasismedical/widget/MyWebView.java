/*
 * WebView subclass with only the context constructor and the XML-inflation constructor; it adds no
 * behaviour.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 健康档案页面在代码中创建的 WebView。
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
