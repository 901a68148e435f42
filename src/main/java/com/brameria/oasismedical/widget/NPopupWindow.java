/*
 * PopupWindow subclass with only a no-argument constructor.
 */
package com.brameria.oasismedical.widget;

import android.widget.PopupWindow;

/**
 * 页面内各个弹出窗口的基类，内容和大小由子类设置。
 */
public class NPopupWindow extends PopupWindow {

	public NPopupWindow() {
		super();
	}
}
