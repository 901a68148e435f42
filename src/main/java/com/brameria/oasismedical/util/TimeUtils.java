/*
 * Splits a number of seconds into hours, minutes and seconds, either as numbers or formatted as
 * text.
 */
package com.brameria.oasismedical.util;

/**
 * 把秒数拆成时、分、秒
 */
public class TimeUtils {

	/** 秒数转为 HH:mm:ss */
	public static String secToTime(int time) {
		// Example: 3725 seconds gives 3725 / 3600 = 1, 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, so
		// "01:02:05"; %02d is a minimum width, so hours above 99 print in full.
		return String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
	}

	/** 小时部分 */
	public static String toTimeStrHour(int time) {
		return String.valueOf(toTimeIntHour(time));
	}

	/** 分钟部分 */
	public static String toTimeStrMin(int time) {
		return String.valueOf(toTimeIntMin(time));
	}

	/** 小时部分 */
	public static int toTimeIntHour(int time) {
		return time / 3600;
	}

	/** 分钟部分 */
	public static int toTimeIntMin(int time) {
		return time % 3600 / 60;
	}

	/** 秒部分 */
	public static int toTimeStrSecond(int time) {
		return time % 60;
	}
}
