/*
 * Formats today's date and parses stored day strings with one shared pattern, so the date keys
 * written by StepService can be turned back into weekday names.
 */
package com.brameria.oasismedical.steputils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 计步用的日期：格式为yyyy年MM月dd日
 */
public class TimeUtil {

	private static final String PATTERN = "yyyy年MM月dd日";
	private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	/**
	 * 今天的日期
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
	}

	/**
	 * 日期是星期几，如"星期一"；日期格式不对时返回""
	 */
	public static String getWeekStr(String dateStr) {
		try {
			Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(dateStr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
			// WEEKS: Sunday gives WEEKS[0] and Saturday gives WEEKS[6].
			return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
}
