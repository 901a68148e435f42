/*
 * Date helpers that parse and format with a new SimpleDateFormat on each call, plus a check of
 * whether a fixed opening time has passed.
 */
package com.brameria.oasismedical.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/** 这个时间之后才开放“体检/口腔”和“基因检测”入口 */
	private static final String SET_TIME = "2021-01-01 00:00:00";

	/** 按 format 解析日期，解析失败返回 null */
	public static Date parse(String date, String format) {
		try {
			// Each call builds its own formatter in the default locale and time zone; text that
			// cannot be parsed yields null instead of an exception.
			return new SimpleDateFormat(format).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 按 format 格式化当前时间 */
	public static String getCurrentDate(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/** 按给定的 SimpleDateFormat 格式化当前时间 */
	public static String getCurrentDate(SimpleDateFormat format) {
		return format.format(new Date());
	}

	/** 设定的开放时间是否已经过去 */
	public boolean isSetTimeBeforeNow() {
		Date setTime = parse(SET_TIME, "yyyy-MM-dd HH:mm:ss");
		// If the parse yields null the check is false, so the gated entries stay closed rather
		// than throwing.
		return setTime != null && setTime.before(new Date());
	}
}
