/*
 * Holds one Gson instance shared by the whole app, created on first use.
 */
package com.brameria.oasismedical.util;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson
 */
public class GsonUtil {

	private static Gson gson;

	/**
	 * synchronized ensures that two threads calling at the same time still get one instance.
	 */
	public static synchronized Gson getGsonInfo() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}
}
