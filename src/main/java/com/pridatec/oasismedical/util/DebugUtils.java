package com.pridatec.oasismedical.util;

import android.util.Log;

/**
 * 调试输出，以调用类的类名作为 tag
 */
public class DebugUtils {

	public static void print(Class<?> clazz, String msg) {
		Log.d(clazz.getSimpleName(), String.valueOf(msg));
	}
}
