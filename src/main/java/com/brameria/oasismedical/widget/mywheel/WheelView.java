/*
 * Keeps a list of listeners on top of AbstractWheelView and calls each one, in the order added, on
 * every change of the current item; duplicates are called once per add.
 */
package com.brameria.oasismedical.widget.mywheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示 ArrayWheelAdapter 数据的滚轮，当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends AbstractWheelView {

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onCurrentItemChanged(int oldValue, int newValue) {
		// Iterating a copy lets a listener add listeners during the callback; the new ones are
		// called from the next change.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
