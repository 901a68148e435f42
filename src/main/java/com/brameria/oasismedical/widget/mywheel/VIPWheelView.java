/*
 * Keeps its own listener list on top of AbstractWheelView and calls each listener, in the order
 * added, whenever the current item changes; a listener added twice is called twice.
 */
package com.brameria.oasismedical.widget.mywheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示 ArrayWheelAdapter 数据的滚轮，当前项改变时通知 OnVIPWheelChangedListener。
 */
public class VIPWheelView extends AbstractWheelView {

	private final List<OnVIPWheelChangedListener> changingListeners = new ArrayList<OnVIPWheelChangedListener>();

	public VIPWheelView(Context context) {
		super(context);
	}

	public VIPWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(OnVIPWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onCurrentItemChanged(int oldValue, int newValue) {
		// Iterating a copy lets a listener register more listeners during the callback without
		// breaking the loop.
		for (OnVIPWheelChangedListener listener : new ArrayList<OnVIPWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
