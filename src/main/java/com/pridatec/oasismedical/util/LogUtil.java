/*
 * Writes messages to android.util.Log under a fixed tag, or under a caller's tag and level;
 * String.valueOf turns a null message into the text "null".
 */
package com.pridatec.oasismedical.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	private static final String TAG = "oasismedical";

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/** level 取 android.util.Log 的级别，如 Log.DEBUG(3) */
	public static void log(String tag, int level, String msg) {
		Log.println(level, tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
