/*
 * Regex checks for form input. Each check returns false for null and uses matches(), so the
 * pattern must cover the whole string.
 */
package com.pridatec.oasismedical.util;

/**
 * 输入格式校验
 */
public class VerifyCheck {

	/** 11 位手机号 */
	public static boolean isMobilePhoneVerify(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/** 邮箱 */
	public static boolean isEmailVerify(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 密码为 6 到 16 位字母或数字 */
	public static boolean isPaswOk(String password) {
		// Only ASCII letters and digits count, 6 to 16 of them; any symbol or space fails.
		return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
	}

	/** 全部为数字 */
	public static boolean isNumber(String str) {
		return str != null && str.matches("^\\d+$");
	}
}
