/*
 * A ViewPager that asks its parent chain not to intercept touches on every event it dispatches,
 * including each new down event. This keeps ancestors from taking over its gestures.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在可滚动父布局中的 ViewPager：按下后不让父布局拦截触摸事件，横向滑动只翻页。
 */
public class ConflictViewPager extends ViewPager {

	public ConflictViewPager(Context context) {
		super(context);
	}

	public ConflictViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
