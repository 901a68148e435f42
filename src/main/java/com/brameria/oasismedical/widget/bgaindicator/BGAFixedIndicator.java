/*
 * Builds one equal-width text tab per ViewPager page from the adapter's page titles, and draws a
 * bar along the bottom that slides with the pager's scroll. Call initData only after the pager has
 * its adapter, because it reads the titles from it and registers this view as the pager's
 * page-change listener. Each pager callback updates the shared currentPosition and currentOffset
 * before it is forwarded to the listener given through setOnPageChangeListener. Tab clicks only
 * call setCurrentItem on the pager, and the callbacks that follow move the bar and recolour the
 * tabs.
 */
package com.brameria.oasismedical.widget.bgaindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 等分宽度的页签指示器：每个页签取 ViewPager 的页面标题，当前页的标题下画一条指示线。
 * 点击页签切换到对应页面，页面切换同时回调 setOnPageChangeListener 设置的监听。
 */
public class BGAFixedIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private static final int COLOR_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_SELECTED = Color.parseColor("#3775F6");

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener onPageChangeListener;
	private int currentPosition;
	private float currentOffset;

	public BGAFixedIndicator(Context context) {
		this(context, null);
	}

	public BGAFixedIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw when it has no background; clearing this flag is what lets the
		// bar be drawn.
		setWillNotDraw(false);
		indicatorPaint.setColor(COLOR_SELECTED);
		// The bar is 2dp high in pixels, e.g. 6 px at density 3.
		indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * @param currentPosition 一开始选中的页面
	 * @param viewPager       已设置好 adapter 的 ViewPager
	 */
	public void initData(int currentPosition, ViewPager viewPager) {
		this.viewPager = viewPager;
		// Clearing the old tabs lets initData be called again without duplicating them.
		removeAllViews();
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(viewPager.getAdapter().getPageTitle(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BGAFixedIndicator.this.viewPager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Removing first keeps a repeated initData from registering this view twice.
		viewPager.removeOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(currentPosition);
		// Set directly so the first draw and the tab colours are right even when no selection
		// callback arrives.
		this.currentPosition = currentPosition;
		updateTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == currentPosition ? COLOR_SELECTED : COLOR_NORMAL);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		float tabWidth = (float) getWidth() / getChildCount();
		// The offset moves the bar part of the way to the next tab: width 900 with 3 tabs gives
		// 300 per tab, so position 1 with offset 0.5 starts at 450.
		float left = tabWidth * (currentPosition + currentOffset);
		canvas.drawRect(left, getHeight() - indicatorHeight, left + tabWidth, getHeight(), indicatorPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPosition = position;
		// Only the bar follows the drag; tab colours change in onPageSelected.
		currentOffset = positionOffset;
		invalidate();
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		currentOffset = 0;
		updateTabs();
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
