/*
 * A ScrollView that passes each scroll change to one optional ScrollViewListener, along with
 * itself and the new and old offsets.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化告诉 ScrollViewListener 的 ScrollView。
 */
public class InnerHeaderHomeFragmentScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener;

	public InnerHeaderHomeFragmentScrollView(Context context) {
		super(context);
	}

	public InnerHeaderHomeFragmentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerHeaderHomeFragmentScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// super runs first, so the view's own scroll handling is done before the listener sees the
		// new position.
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener, scroll changes are not reported; setting a new listener replaces the
		// old one.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged(InnerHeaderHomeFragmentScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
