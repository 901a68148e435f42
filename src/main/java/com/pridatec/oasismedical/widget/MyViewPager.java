/*
 * Turns pages automatically by reposting a single Runnable every INTERVAL while running is true.
 * start calls stop first, so only one chain is ever queued. Detaching from the window also stops
 * it.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图用的 ViewPager：start 后每隔几秒翻到下一页，到最后一页后回到第一页；stop 停止轮播。
 */
public class MyViewPager extends ViewPager {

	/** 轮播间隔（毫秒） */
	private static final long INTERVAL = 3000;

	private boolean running;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			// With no adapter or only one page nothing moves, but the Runnable keeps rescheduling
			// until stopped.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				if (next >= getAdapter().getCount()) {
					next = 0;
				}
				// Going back to page 0 jumps without animation: with 3 pages, page 2 moves to page
				// 0 at once.
				setCurrentItem(next, next != 0);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 开始自动轮播 */
	public void start() {
		stop();
		running = true;
		postDelayed(nextPage, INTERVAL);
	}

	/** 停止自动轮播 */
	public void stop() {
		running = false;
		removeCallbacks(nextPage);
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}
}
