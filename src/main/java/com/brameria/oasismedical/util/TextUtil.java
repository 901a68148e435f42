/*
 * Treats both null and a zero-length string as empty; whitespace is not empty.
 */
package com.brameria.oasismedical.util;

/**
 * 文字工具
 */
public class TextUtil {

	/** null 或空串 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
