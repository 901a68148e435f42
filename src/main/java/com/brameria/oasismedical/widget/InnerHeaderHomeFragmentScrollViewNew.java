/*
 * Plain ScrollView subclass that forwards the three standard constructors and changes no
 * behaviour; the AttributeSet forms let it be inflated from XML.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页最外层的 ScrollView。
 */
public class InnerHeaderHomeFragmentScrollViewNew extends ScrollView {

	public InnerHeaderHomeFragmentScrollViewNew(Context context) {
		super(context);
	}

	public InnerHeaderHomeFragmentScrollViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerHeaderHomeFragmentScrollViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
