/*
 * Adds a listener list to AbstractWheelView and calls each listener, in the order added, on every
 * change of the current item; a listener added twice is called twice.
 */
package com.brameria.oasismedical.widget.mywheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示 ArrayWheelAdapter 数据的滚轮，当前项改变时通知 OnDateWheelChangedListener。
 */
public class DateWheelView extends AbstractWheelView {

	private final List<OnDateWheelChangedListener> changingListeners = new ArrayList<OnDateWheelChangedListener>();

	public DateWheelView(Context context) {
		super(context);
	}

	public DateWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(OnDateWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onCurrentItemChanged(int oldValue, int newValue) {
		// Iterating a copy lets a listener add listeners during the callback without breaking the
		// loop; the new ones are called from the next change on.
		for (OnDateWheelChangedListener listener : new ArrayList<OnDateWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
