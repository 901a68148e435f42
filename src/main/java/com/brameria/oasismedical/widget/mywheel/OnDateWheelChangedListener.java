/*
 * Receives the wheel with its previous and new index after each change.
 */
package com.brameria.oasismedical.widget.mywheel;

/**
 * DateWheelView 当前项改变的回调
 */
public interface OnDateWheelChangedListener {
	void onChanged(DateWheelView wheel, int oldValue, int newValue);
}
