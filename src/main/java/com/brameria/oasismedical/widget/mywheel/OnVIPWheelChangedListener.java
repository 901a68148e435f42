/*
 * Receives the wheel with its previous and new index after each change.
 */
package com.brameria.oasismedical.widget.mywheel;

/**
 * VIPWheelView 当前项改变的回调
 */
public interface OnVIPWheelChangedListener {
	void onChanged(VIPWheelView wheel, int oldValue, int newValue);
}
