package com.brameria.oasismedical.myhuizhen.weight;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called whenever the wheel drag(scrolled) event started
 * <li> Wheel view is scrolled
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
