/*
 * A TextView that TagListView creates for each Tag, letting onClick recognise its labels by type.
 */
package com.pridatec.oasismedical.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示一个 Tag 的文字标签。
 */
public class TagView extends TextView {

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
