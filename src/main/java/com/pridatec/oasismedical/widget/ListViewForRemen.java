/*
 * Adds nothing to XListView except forwarding constructors and a nested listener type that extends
 * XListView.IXListViewListener, so such a listener can be passed straight to setXListViewListener.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 热门列表用的 XListView，刷新与加载更多行为相同。
 */
public class ListViewForRemen extends XListView {

	public ListViewForRemen(Context context) {
		super(context);
	}

	public ListViewForRemen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForRemen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener extends XListView.IXListViewListener {
	}
}
