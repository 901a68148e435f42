/*
 * A horizontal scroll strip that builds one single-line TextView tab per ViewPager page, using the
 * adapter's page titles, and draws a 2dp indicator under the current tab. It registers itself as
 * the pager's page-change listener. onPageScrolled moves the indicator between tabs and scrolls
 * the strip to centre the current tab, and onPageSelected restyles the tabs; every callback is
 * then forwarded to an optional delegate. The style setters store a value and reapply it to all
 * tabs through updateTabStyles. setViewPager must receive a pager whose adapter is already set.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 可横向滚动的页签条：页签文字取 ViewPager 的页面标题，当前页签下画指示线，
 * 选中的页签文字使用选中状态的颜色和字号。点击页签切换页面。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/**
	 * The only child of the scroll view; it holds the tabs in page order, so a child's index
	 * equals its page index.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private ColorStateList textColor = ColorStateList.valueOf(Color.parseColor("#666666"));
	private int textSize = 14;
	private int textSizeSelected = 14;
	private int tabPaddingLeftRight;
	/**
	 * The page the indicator starts from; combined with currentPositionOffset (0 to 1), it places
	 * the indicator during a swipe.
	 */
	private int currentPosition;
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default; clearing that flag lets the indicator be
		// drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float density = context.getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * density);
		tabPaddingLeftRight = (int) (12 * density);
		indicatorPaint.setColor(Color.parseColor("#3775F6"));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Removing first keeps a repeated setViewPager call from registering this listener twice.
		pager.removeOnPageChangeListener(this);
		pager.addOnPageChangeListener(this);
		currentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		// Drops all existing tabs before rebuilding them from the adapter's current count.
		tabsContainer.removeAllViews();
		// getAdapter() is dereferenced directly, so the pager must already have an adapter.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Wrap-content width with weight 1: with fillViewport set, tabs narrower than the
			// strip share the spare width, and a wider row scrolls instead.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			boolean selected = i == currentPosition;
			tab.setSelected(selected);
			tab.setTextColor(textColor);
			// Sizes are in sp. Selection picks between textSize and textSizeSelected, while
			// textColor is a selector resolved from each tab's selected state.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSize);
			// Reapplied here so that setTabPaddingLeftRight also affects tabs that already exist.
			tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
		}
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** 文字颜色，取颜色 selector 资源，选中的页签处于 selected 状态 */
	public void setTextColorResourceSelector(int resId) {
		textColor = getResources().getColorStateList(resId);
		updateTabStyles();
	}

	/** 未选中页签的字号（sp） */
	public void setTextSize(int textSizeSp) {
		this.textSize = textSizeSp;
		updateTabStyles();
	}

	/** 选中页签的字号（sp） */
	public void setTextSizeSelected(int textSizeSp) {
		this.textSizeSelected = textSizeSp;
		updateTabStyles();
	}

	public void setIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	/** 页签左右内边距（px） */
	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPaddingLeftRight = paddingPx;
		updateTabStyles();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// Relies on currentPosition being a valid child index.
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Blends linearly toward the next tab, e.g. offset 0.25 with the current tab at 0 to
			// 100 and the next at 100 to 220 gives left 25 and right 130.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPosition = position;
		currentPositionOffset = positionOffset;
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Scrolls so the tab sits in the middle, e.g. strip width 400, tab left 500 and width
			// 100 give scrollX 350, which places the tab at 150 to 250.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		currentPositionOffset = 0f;
		// Styles change on selection rather than during the drag, so the tab text switches once
		// per page change.
		updateTabStyles();
		if (delegatePageListener != null) {
			delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (delegatePageListener != null) {
			delegatePageListener.onPageScrollStateChanged(state);
		}
	}
}
