/*
 * A ListView that measures all its rows, for use inside a scroll view, and carries a hidden "查看更多"
 * text footer. setPullLoadEnable shows or hides the footer. A tap on the footer calls onLoadMore
 * on the listener set through setISListViewListener.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 嵌在医生/护士详情页 ScrollView 中的评论列表：展开全部条目，
 * 允许加载更多时底部显示“查看更多”，点击回调 onLoadMore。
 */
public class InScrollListViewForDocNur extends ListView {

	private ISListViewListener listener;
	private boolean refreshEnable = true;
	private TextView footer;

	public InScrollListViewForDocNur(Context context) {
		super(context);
		init(context);
	}

	public InScrollListViewForDocNur(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InScrollListViewForDocNur(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Shared by all three constructors, so the footer exists before any setter can be called.
	 */
	private void init(Context context) {
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(0, padding, 0, padding);
		footer.setText("查看更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps made before a listener is set are ignored.
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
		// Passing false for isSelectable keeps the footer out of item click handling, so its own
		// OnClickListener takes the tap.
		addFooterView(footer, null, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same expand spec as ListViewForScrollView: Integer.MAX_VALUE >> 2 with AT_MOST fits the
		// 30-bit size field of MeasureSpec and lets every row be measured.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/** 是否显示“查看更多” */
	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 是否允许刷新 */
	public void setRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setISListViewListener(ISListViewListener listener) {
		this.listener = listener;
	}

	public interface ISListViewListener {
		boolean onRefresh();

		boolean onLoadMore();
	}
}
