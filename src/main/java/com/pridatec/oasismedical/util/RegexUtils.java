/*
 * Checks for a mobile number: 1, then a digit from 3 to 9, then nine more digits; null fails.
 */
package com.pridatec.oasismedical.util;

/**
 * 正则校验
 */
public class RegexUtils {

	/** 是否为 11 位手机号 */
	public static boolean isMatchMobile(String str) {
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}
}
