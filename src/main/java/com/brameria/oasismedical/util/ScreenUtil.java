/*
 * Lazily created singleton that caches the screen width in pixels.
 */
package com.brameria.oasismedical.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

	private static ScreenUtil instance;
	private final int screenWidth;

	private ScreenUtil(Context context) {
		// The width is read once, when the instance is created, and is not refreshed on rotation.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public static synchronized ScreenUtil getInstance(Context context) {
		if (instance == null) {
			// The application context is used so that the singleton does not keep an Activity
			// alive.
			instance = new ScreenUtil(context.getApplicationContext());
		}
		return instance;
	}

	/** 屏幕宽度（像素） */
	public int getScreenWidth() {
		return screenWidth;
	}
}
