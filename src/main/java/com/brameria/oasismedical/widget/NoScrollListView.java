/*
 * Inherits the expanding measure from ListViewForScrollView and adds only the XML constructor.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 中时展开全部条目、不自己滚动的 ListView（同 ListViewForScrollView）。
 */
public class NoScrollListView extends ListViewForScrollView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
