/*
 * Extends ScrollView with two behaviours. First, on each touch dispatch and scroll change it shows
 * viewTop while the tracked view viewTop2 sits above the bottom of viewTop3 on screen, and hides
 * it otherwise. Second, a background thread posts a message every 50 ms to a Handler that compares
 * the current scrollY with the last sample. Once the finger is up and the value has stopped
 * changing, it may animate the scroll to the top or to maxScollHeight. Snapping runs only while
 * lastDetectScrollY holds a value other than DETECT_SCROLL_INVALID, and invalidScroll sets it back
 * to that value.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pridatec.oasismedical.widget.HorizontialListView;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class ScrollViewForDocNur extends ScrollView {
	private static final int DETECT_SCROLL_INIT = -1;
	/** 滚动还原好时的默认状态 */
	private static final int DETECT_SCROLL_INVALID = -2;
	private Context context;
	/**
	 * The three views are null until a setllTop overload assigns all of them together. The
	 * visibility checks test only viewTop2 before using viewTop3 and viewTop.
	 */
	private View viewTop;
	private View viewTop2;
	private View viewTop3;
	private boolean needDetect = false;
	private DetectThread detectThread;
	/** last scroll Y value ,if -2,then need not to detect */
	private int lastDetectScrollY = DETECT_SCROLL_INVALID;
	/**
	 * The Handler is created on the view's constructing thread, so each tick runs there and can
	 * read the scroll position. For example, with a last sample of 300, action UP and a current
	 * 300, it snaps and resets; with a current 320 it stores 320 and checks again on the next
	 * tick.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();
			if (lastDetectScrollY != DETECT_SCROLL_INVALID && lastTouchAction == MotionEvent.ACTION_UP && lastDetectScrollY == scrollY) {
				animScrollY();
				lastDetectScrollY = DETECT_SCROLL_INVALID;
			} else {
				if (lastDetectScrollY != DETECT_SCROLL_INVALID)
					lastDetectScrollY = scrollY;
			}
		}
	};
	/** 最大可滚动值，animScrollY中需要校准 */
	private int maxScollHeight;
	/** the last update action,it`s equal to ev.getAction() & MotionEvent.ACTION_MASK */
	private int lastTouchAction;

	public ScrollViewForDocNur(Context context) {
		this(context, null);
	}

	public ScrollViewForDocNur(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollViewForDocNur(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		this.context = context;
		needDetect = true;
		detectThread = new DetectThread();
		detectThread.start();
	}

	VelocityTracker mVelocityTracker;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masking removes the pointer-index bits, so multi-touch events reduce to their base
		// action code before being compared with ACTION_UP.
		lastTouchAction = ev.getAction() & MotionEvent.ACTION_MASK;
		if (viewTop2 != null) {
			int[] l = new int[2];
			viewTop2.getLocationOnScreen(l);
			int[] l2 = new int[2];
			viewTop3.getLocationOnScreen(l2);
			// getBottom is relative to viewTop3's parent and is added to its screen Y. For
			// example, a screen Y of 100 and a bottom of 80 give a threshold of 180, so viewTop2
			// at 150 shows viewTop and at 200 hides it.
			int y = viewTop3.getBottom();
			if (l[1] < l2[1] + y) {
				viewTop.setVisibility(View.VISIBLE);
			} else {
				viewTop.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Repeats the threshold check on every scroll, so flings update viewTop even without touch
		// events.
		if (viewTop2 != null) {
			int[] l2 = new int[2];
			viewTop2.getLocationOnScreen(l2);
			int[] l3 = new int[2];
			viewTop3.getLocationOnScreen(l3);
			int y = viewTop3.getBottom();
			if (l2[1] < l3[1] + y) {
				viewTop.setVisibility(View.VISIBLE);
			} else {
				viewTop.setVisibility(View.GONE);
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/** 启动动画使scroll锁定顶部或底部 */
	private void animScrollY() {
		int currentScrollY = getScrollY();
		// No animation at the very top or at or beyond maxScollHeight.
		if (currentScrollY == 0 || currentScrollY >= maxScollHeight)
			return;
		// The halfway rule picks the target. With a max of 400, a scrollY of 150 or 200 goes to 0
		// and 250 goes to 400, because exactly half rounds up to the top.
		final ValueAnimator anim = ObjectAnimator.ofInt(this, "scrollY", currentScrollY <= maxScollHeight / 2 ? 0 : maxScollHeight);
		anim.setDuration(200);
		anim.setEvaluator(new IntEvaluator());
		anim.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing needDetect ends the loop after its current sleep.
		super.onDetachedFromWindow();
		// Clearing the flag ends the thread's loop after its current sleep. The thread is not
		// interrupted.
		needDetect = false;
		detectThread = null;
	}

	/** Detect the scroll state for every 50ms. <br>
	 * when scroll Y value no more changed and last touch action id equle to MotionEvent.ACTION_UP, adjust the scroll
	 * locate for header and footer. */
	class DetectThread extends Thread {
		private Message msg;

		public void run() {
			while (needDetect) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Each message carries no what code, and the Handler treats every message as one
				// detection tick.
				msg = handler.obtainMessage();
				msg.sendToTarget();
			}
		}
	}

	/** init the scrollY state or invalid it */
	public void invalidScroll() {
		// Sets the state that disables snapping until something sets it to a real scroll value.
		lastDetectScrollY = DETECT_SCROLL_INVALID;
	}

	/**
	 * Each overload takes different view types and stores them in the same three fields: the view
	 * to toggle, the tracked view and the reference view.
	 */
	public void setllTop(LinearLayout ll_top, LinearLayout ll_center, LinearLayout ll_title) {
		viewTop = ll_top;
		viewTop2 = ll_center;
		viewTop3 = ll_title;
	}

	public void setllTop(RelativeLayout ll_top, RelativeLayout ll_center, LinearLayout ll_title) {
		viewTop = ll_top;
		viewTop2 = ll_center;
		viewTop3 = ll_title;
	}

	public void setllTop(HorizontialListView horizontalListTop, HorizontialListView horizontalListCenter,
			LinearLayout ll_left) {
		viewTop = horizontalListTop;
		viewTop2 = horizontalListCenter;
		viewTop3 = ll_left;
	}

}
