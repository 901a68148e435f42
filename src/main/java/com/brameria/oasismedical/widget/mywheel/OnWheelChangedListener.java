/*
 * Receives the wheel with its previous and new index after each change.
 */
package com.brameria.oasismedical.widget.mywheel;

/**
 * WheelView 当前项改变的回调
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
