/*
 * It has only the two-argument constructor, so it can be inflated from XML but not built from a
 * Context alone. All its behaviour comes from ListViewForScrollView.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brameria.oasismedical.widget.ListViewForScrollView;

/**
 * 嵌在 ScrollView 中时展开全部条目、不自己滚动的 ListView（同 ListViewForScrollView）。
 */
public class CustomListView extends ListViewForScrollView {

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
