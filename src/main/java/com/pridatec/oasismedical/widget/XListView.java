/*
 * Adds pull-to-refresh and load-more to ListView with a header and footer built in code. The
 * header starts at zero height and grows with the drag; releasing it past mHeaderViewHeight calls
 * startRefresh, which holds the header open and calls onRefresh until stopRefresh closes it. The
 * footer is shown only when loading more is enabled, and calls onLoadMore on a click or when
 * scrolling stops with the last row visible. The list is its own scroll listener and passes scroll
 * events on to any listener the caller sets.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 头部和底部都在代码中创建：下拉超过头部高度后松手回调 onRefresh，
 * 允许加载更多时滑到底部或点击底部回调 onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 头部完全展开时的高度（dp） */
	private static final int HEADER_HEIGHT_DP = 60;
	/** 拖动距离折算成头部高度的比例 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;

	private LinearLayout mHeaderView;
	private TextView mHeaderHintView;
	private TextView mHeaderTimeView;
	/**
	 * The full header height in pixels: 60dp, which is 120px at density 2.
	 */
	private int mHeaderViewHeight;

	private TextView mFooterView;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	/**
	 * -1 means no touch position is recorded yet; onTouchEvent sets it on the first event and
	 * resets it when a gesture ends.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// This calls super because the override below only stores the caller's listener.
		super.setOnScrollListener(this);
		mHeaderViewHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderHintView = new TextView(context);
		mHeaderHintView.setText("下拉刷新");
		mHeaderTimeView = new TextView(context);
		mHeaderTimeView.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderHintView);
		mHeaderView.addView(mHeaderTimeView);
		// Zero height keeps the header invisible until it is pulled.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);

		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		// The footer padding is a quarter of the header height, which is 15dp above and below.
		int padding = mHeaderViewHeight / 4;
		mFooterView.setPadding(0, padding, 0, padding);
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	/** 是否允许上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			mFooterView.setVisibility(View.GONE);
		} else {
			mFooterView.setText("查看更多");
			mFooterView.setVisibility(View.VISIBLE);
		}
	}

	/** 结束刷新，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderHintView.setText("下拉刷新");
		// This always resets the hint and closes the header, even when no refresh was running.
		setHeaderHeight(0);
	}

	/** 结束加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	/** 设置上次刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
		mHeaderTimeView.setVisibility(View.VISIBLE);
	}

	/** 进入刷新状态：展开头部并显示正在刷新（不回调 onRefresh） */
	public void update() {
		mPullRefreshing = true;
		mHeaderHintView.setText("正在刷新...");
		setHeaderHeight(mHeaderViewHeight);
		// Scrolls back to the header so the open refresh state can be seen.
		setSelection(0);
	}

	/** 结束刷新和加载更多 */
	public void updateBack() {
		stopRefresh();
		stopLoadMore();
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void setHeaderHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		// The cast holds because the header was given AbsListView.LayoutParams, which is what
		// LayoutParams refers to inside a ListView subclass.
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHintView.setText("正在刷新...");
		setHeaderHeight(mHeaderViewHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Prevents a second load while one is running, and any load during a refresh; only
		// stopLoadMore or disabling loading clears mPullLoading.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// While the header is open, upward moves shrink it too; while it is closed, only a
			// downward move with the first row showing starts a pull.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// The drag is damped by OFFSET_RADIO, so a 90px move grows the header by 50px. At
				// density 2 the drag must be over 216px to pass 120px.
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderHintView.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
				// Keeps the list pinned to the top while the header changes height.
				setSelection(0);
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the drag and then
			// either starts a refresh or closes the header.
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
				if (getHeaderHeight() > mHeaderViewHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// The event still reaches ListView, so normal scrolling runs alongside the pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// getCount includes the header and footer rows, so this fires when scrolling stops with
		// the final row in view; startLoadMore then applies its own checks.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
