/*
 * Detects the soft keyboard opening and closing by watching the visible height of the window on
 * each global layout. The first layout records a baseline height. A drop of more than 200 pixels
 * reports a show, and a rise of more than 200 reports a hide. Each report passes the difference as
 * the keyboard height and moves the baseline to the new height.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：比较窗口可见区域高度的变化，
 * 变小超过 200 像素视为弹出，变大超过 200 像素视为收起，回调的 height 为键盘高度。
 */
public class SoftKeyBoardListener {

	private final View rootView;
	/**
	 * The baseline visible height; 0 means no layout has been seen yet.
	 */
	private int rootViewVisibleHeight;
	private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

	private SoftKeyBoardListener(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();
				// The first layout only records the baseline and reports nothing.
				if (rootViewVisibleHeight == 0) {
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				if (rootViewVisibleHeight == visibleHeight) {
					return;
				}
				// Example: with a baseline of 1800 and a visible height of 1000, keyBoardShow gets
				// 800 and the baseline becomes 1000; going back to 1800 then calls keyBoardHide
				// with 800. Changes of 200 or less leave the baseline as it was.
				if (rootViewVisibleHeight - visibleHeight > 200) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				} else if (visibleHeight - rootViewVisibleHeight > 200) {
					if (onSoftKeyBoardChangeListener != null) {
						onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				}
			}
		});
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
		// The listener is set after the layout observer has been registered; the null checks cover
		// any layout that arrives before it is set.
		softKeyBoardListener.onSoftKeyBoardChangeListener = listener;
	}

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}
}
