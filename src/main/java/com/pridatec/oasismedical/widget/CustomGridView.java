/*
 * It has only the two-argument constructor, so it can be inflated from XML but not built from a
 * Context alone. All its behaviour comes from GridViewForScrollView.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.oasismedical.widget.GridViewForScrollView;

/**
 * 嵌在 ScrollView 中时展开全部行、不自己滚动的 GridView（同 GridViewForScrollView）。
 */
public class CustomGridView extends GridViewForScrollView {

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
