/*
 * A WebView that reports each scroll change to one optional ScrollViewListener. When an outer
 * HomeFragmentMyRefresh is set, it enables that layout only while the page is scrolled to the top.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 把滚动位置的变化告诉 ScrollViewListener 的 WebView。
 * 设置了外层的下拉刷新布局后，只有网页滚到顶部时才允许它下拉刷新。
 */
public class WebView4ScrollView extends WebView {

	private ScrollViewListener scrollViewListener;
	/**
	 * Optional; while it is null, no refresh state is touched.
	 */
	private HomeFragmentMyRefresh viewGroup;

	public WebView4ScrollView(Context context) {
		super(context);
	}

	public WebView4ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebView4ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/** 外层的下拉刷新布局 */
	public void setViewGroup(HomeFragmentMyRefresh viewGroup) {
		this.viewGroup = viewGroup;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (viewGroup != null) {
			// y of 0 means the page is at the top; any other offset disables the refresh layout,
			// so a downward pull scrolls the page instead of refreshing.
			viewGroup.setEnabled(y == 0);
		}
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged(WebView4ScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
