/*
 * Shows adapter items side by side and scrolls them sideways by rebuilding its children on every
 * layout pass. Each pass clears all children, gets a new view from the adapter for every item
 * without recycling, and keeps only the views that overlap the visible width. Touches go to a
 * GestureDetector, which moves mCurrentX or starts a Scroller fling; both then call requestLayout,
 * and onLayout applies and clamps the offset. A tap is mapped to the child under the finger and
 * reported through performItemClick.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向排列、可左右滑动的列表。
 * 每次布局时按当前滚动位置只创建看得见的条目，点击条目回调 OnItemClickListener。
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 当前滚动距离（像素） */
	private int mCurrentX;
	/** 最大滚动距离，所有条目排完后才知道，之前为 Integer.MAX_VALUE */
	private int mMaxX = Integer.MAX_VALUE;
	/** 第一个可见子 View 对应的条目位置 */
	private int mFirstPosition;
	private Scroller mScroller;
	private GestureDetector mGesture;

	/**
	 * A content change keeps the scroll position but discards the old extent. An invalidation also
	 * scrolls back to the start and removes every child.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mMaxX = Integer.MAX_VALUE;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
		}
	};

	public HorizontialListView(Context context) {
		this(context, null);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling, so the list halts under the finger.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises mCurrentX and
				// moves the content left.
				scrollByX((int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The fling runs on the negated velocity in scroll coordinates, bounded from 0 to
				// mMaxX. onLayout then reads each new position from the Scroller.
				mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX == Integer.MAX_VALUE ? Integer.MAX_VALUE : mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
						// Children are added in item order with no gaps, so the child index plus
						// mFirstPosition gives the adapter position.
						int position = mFirstPosition + i;
						performItemClick(child, position, mAdapter.getItemId(position));
						return true;
					}
				}
				return false;
			}
		});
	}

	private void reset() {
		mCurrentX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller.forceFinished(true);
		removeAllViewsInLayout();
	}

	private void scrollByX(int dx) {
		mCurrentX += dx;
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度为 wrap_content 时取第一个条目的高度
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			// A separate view for item 0 sets the height; the other items are not measured here.
			View child = mAdapter.getView(0, null, this);
			measureChild(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private void measureChild(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// A match_parent child gets the inner height exactly, once this view has a height.
		// Otherwise the height is left unconstrained, as is any width that is not a fixed pixel
		// size.
		int heightSpec = getHeight() > 0 && params.height == ViewGroup.LayoutParams.MATCH_PARENT
				? MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		// computeScrollOffset moves the fling forward and returns true while it is still moving.
		if (mScroller.computeScrollOffset()) {
			mCurrentX = mScroller.getCurrX();
		}
		// The clamp uses mMaxX from the previous pass, because this pass recomputes it only after
		// placing every item.
		if (mCurrentX > mMaxX) {
			mCurrentX = mMaxX;
			mScroller.forceFinished(true);
		}
		if (mCurrentX < 0) {
			mCurrentX = 0;
			mScroller.forceFinished(true);
		}
		int width = right - left;
		int x = getPaddingLeft();
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = mAdapter.getView(i, null, this);
			measureChild(child);
			int childWidth = child.getMeasuredWidth();
			int childLeft = x - mCurrentX;
			// Only items that overlap 0 to width are kept. With width 300, items 120 wide and
			// mCurrentX at 50, the items span -50 to 70, 70 to 190 and 190 to 310, so all three
			// are kept.
			if (childLeft + childWidth > 0 && childLeft < width) {
				if (getChildCount() == 0) {
					mFirstPosition = i;
				}
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
				child.layout(childLeft, getPaddingTop(), childLeft + childWidth, getPaddingTop() + child.getMeasuredHeight());
			}
			x += childWidth;
		}
		// Total item width plus both paddings, minus the view width. With no padding, three 120px
		// items in a 300px view give 60; content narrower than the view gives 0.
		mMaxX = Math.max(0, x + getPaddingRight() - width);
		// Posting a new layout after this pass keeps the fling animating until the Scroller
		// finishes.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the GestureDetector before normal dispatch, and the event counts as
		// handled if either of them took it.
		boolean handled = mGesture.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev) || handled;
	}
}
