/*
 * Reports a fixed build mode: debug is always false and release is always true.
 */
package com.brameria.oasismedical.application;

public class AppUtil {
	/**
	 * 判断当前App是否为测试情况
	 */
	public static boolean isDebug() {
		return false;
	}

	/**
	 * 判断当前App是否为正式版情况
	 */
	public static boolean isRelease() {
		return true;
	}
}
