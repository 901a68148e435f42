/*
 * Converts between date strings, Date objects and epoch milliseconds through shared static
 * SimpleDateFormat patterns, using the device's default time zone and locale. Parsing helpers
 * return 0, null or the current time on empty or unparseable input instead of throwing. The
 * oldtime-plus-offset helpers each parse a compact yyyyMMddHHmmss string, add milliseconds and
 * re-format into one output pattern. Relative display helpers (getShortTime, getWeekTime,
 * getSimpTime, getSimpTimeForHis, getHM_D_MD) first parse a yyyy-MM-dd HH:mm:ss string through
 * getDateByString, then compare it with the current moment using getDayZero, isToday, isYesterday
 * and getWeekindex.
 */
package com.pridatec.oasismedical.util;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期相关工具类
 * 
 */
public final class DateUtil {

	/**
	 * Each formatter below is one shared instance reused by every call; being public, they can be
	 * passed to formatDate or getStringDateFromMilliseconds.
	 */
	public static SimpleDateFormat HHmmss = new SimpleDateFormat("HH:mm:ss");

	public static SimpleDateFormat HHmmssNoColon = new SimpleDateFormat(
			"HHmmss");

	public static SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	public static SimpleDateFormat MMddYYYYHHmmss = new SimpleDateFormat(
			"MMddyyyyHHmmss");
	public static SimpleDateFormat MMddHHmmss = new SimpleDateFormat(
			"MMddHHmmss");

	public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

	public static SimpleDateFormat shortyyyyMMdd = new SimpleDateFormat(
			"yyyyMMdd");

	public static SimpleDateFormat yyyy_MM_dde = new SimpleDateFormat(
			"yyyy-MM-dd E");

	public static SimpleDateFormat yyyyMMddHHmm = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static SimpleDateFormat yyyy_MM_dd_HHmmss = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static SimpleDateFormat yyyy_MM_dd_HHmm = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static SimpleDateFormat yyyy_M_d = new SimpleDateFormat("yyyy-M-d");

	public static SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm");

	public static SimpleDateFormat yyyyMMdd_HHmmss = new SimpleDateFormat(
			"yyyyMMdd_HHmmss");

	public static SimpleDateFormat MMdd_HHmm = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Going by the pattern, this yields year, month and day only, with no time part.
	 */
	public static SimpleDateFormat nianYueRi_HHmm = new SimpleDateFormat(
			"yyyy年MM月dd日");
	/**
	 * Same hour:minute pattern as HHmm, kept as a separate instance.
	 */
	public static SimpleDateFormat nianYueRi_HHmSHIFEN = new SimpleDateFormat(
			"HH:mm");
	public static SimpleDateFormat nianYueRi_HHmms = new SimpleDateFormat(
			"yyyy年MM月dd日HH:mm");
	public static SimpleDateFormat MMdd = new SimpleDateFormat("MM月dd日");


	public static SimpleDateFormat nianYueRi_dot = new SimpleDateFormat("yyyy.M.d");


	public static SimpleDateFormat nianYueRi_dotHM = new SimpleDateFormat("yyyy.M.d HH:mm");
	
	public static SimpleDateFormat yyyyMMddHHmmE = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm EEEE");
	
	public static String getCurrentDateTimeyyyyMMddHHmmss() {
		return yyyyMMddHHmmss.format(new Date());
	}
	
	/**
	 * Empty input or a string not matching yyyy-M-d gives 0; a successful parse gives local
	 * midnight of that day.
	 */
	public static long getMillisecondsFromString(String str) {
		try {
			return TextUtils.isEmpty(str) ? 0 : yyyy_M_d.parse(str)
					.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
	public static long getMillisecondsFromyyyy_MM_dd_HHmm(String str) {
		try {
			return TextUtils.isEmpty(str) ? 0 : yyyy_MM_dd_HHmm.parse(str)
					.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
	public static long getMillisecondsFromyyyy_MM_dd_HHmmss(String str) {
		try {
			return TextUtils.isEmpty(str) ? 0 : yyyy_MM_dd_HHmmss.parse(str)
					.getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static long getMilliFromyyyy_MM_dd_HHmm(String dateStr) {
		try {
			return TextUtils.isEmpty(dateStr) ? 0 : yyyy_MM_dd_HHmm.parse(
					dateStr).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 0 is treated as "no time" and yields an empty string, so the epoch itself cannot be
	 * formatted here.
	 */
	public static String getStringDateFromMilliseconds(long milliSeconds) {
		if (milliSeconds == 0) {
			return "";
		}
		Date date = new Date(milliSeconds);
		return yyyy_MM_dd_HHmmss.format(date);
	}

	public static String getTime(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return getCurrentDateTimeyyyyMMddHHmmss();
			}
			// The sum goes through a Date before re-formatting, so a value ending in 235959 plus
			// 1000 ms rolls to 000000 of the next day.
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

			Date d = new Date(millionSeconds);
			return yyyyMMddHHmmss.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only after a parse failure, so bad input becomes the current time.
		return getCurrentDateTimeyyyyMMddHHmmss();
	}

	public static String getyyyy_MM_ddTime(Date date) {
		return yyyyMMdd.format(date);
	}
	public static String getTimeyyyy_MM_dd_HH_mm_ss(String oldtime,
			long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return yyyy_MM_dd_HHmmss.format(new Date());
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

			Date d = new Date(millionSeconds);
			return yyyy_MM_dd_HHmmss.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return yyyy_MM_dd_HHmmss.format(new Date());
	}

	public static String getStringFromMillisSeconds(final long millisSeconds) {
		// Example: 90061000 ms gives 1 day with 3661000 left, then 1 hour with 61000 left, then 1
		// minute and 1 second; any remainder under a second is dropped.
		long s = millisSeconds / 1000 / 60 / 60 / 24;                    //天数
		long rest = millisSeconds - s * 24 * 60 * 60 * 1000;             //去掉天数后的毫秒数
		long h = rest / 1000 / 60 / 60;                                  //去掉天数后的小时数
		rest -= h * 60 * 60 * 1000;                                      //再去掉小时后的毫秒数
		long m = rest / 1000 / 60;                                       //去掉天数、小时后的分钟数
		long ss = (rest - m * 60 * 1000) / 1000;                         //剩余的秒数
		return s + "天" + h + "小时" + m + "分钟" + ss + "秒";
	}

	public static String getTimeMMddYYYYHHmmss(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return MMddYYYYHHmmss.format(new Date());
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

			Date d = new Date(millionSeconds);
			return MMddYYYYHHmmss.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return MMddYYYYHHmmss.format(new Date());
	}

	public static String getTimeMMddHHmmss(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return MMddHHmmss.format(new Date());
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

			Date d = new Date(millionSeconds);
			return MMddHHmmss.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return MMddHHmmss.format(new Date());
	}

	/**
	 * Same parse-and-add as getTime but returns raw milliseconds; empty or bad input yields the
	 * current time.
	 */
	public static long getTimeLong(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return new Date().getTime();
			}
			return yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date().getTime();
	}

	public static String getDate(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				Date d = new Date();
				return shortyyyyMMdd.format(d);
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒

			Date d = new Date(millionSeconds);
			return shortyyyyMMdd.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On parse failure, falls back to today through getDate(Date), which formats with
		// yyyy-MM-dd instead of shortyyyyMMdd.
		return getDate(new Date());

	}
	public static String getDateyyyy_MM_dd(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				Date d = new Date();
				return yyyyMMdd.format(d);
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds;// 毫秒
			
			Date d = new Date(millionSeconds);
			return yyyyMMdd.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return getDate(new Date());
		
	}
	public static String getOnlytime(String oldtime, long milliseconds) {
		try {
			if (TextUtils.isEmpty(oldtime)) {
				return HHmmssNoColon.format(new Date());
			}
			long millionSeconds = yyyyMMddHHmmss.parse(oldtime).getTime() + milliseconds; // 毫秒

			Date d = new Date(millionSeconds);
			return HHmmssNoColon.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return HHmmssNoColon.format(new Date());
	}

	public static String getOnlytime(Date d) {
		return HHmmssNoColon.format(d);
	}

	public static String getDate(Date d) {
		return yyyyMMdd.format(d);
	}

	public static String getTime() {
		Date d = new Date();
		return HHmmss.format(d);
	}

	public static Long getCurrentMilliseconds() {

		return new Date().getTime();
	}

	/**
	 * Returns null when parsing fails; on success the parsed date is re-formatted with the same
	 * pattern.
	 */
	public static String formatDate(String strDate) {

		try {
			Date date = yyyyMMdd.parse(strDate);
			return yyyyMMdd.format(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(SimpleDateFormat sdf, String strDate) {

		try {
			Date date = sdf.parse(strDate);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 时间加days天
	 * 
	 * @param dt
	 * @param days
	 * @return
	 */
	public static Date addDate(Date dt, int days) {

		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		// Calendar.add carries across month and year boundaries, and negative days move backward.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	public static String getCurrentTimeForPicName() {
		Date d = new Date();
		return yyyyMMdd_HHmmss.format(d);
	}

	// month 从 0 开始，与 Calendar 一致
	public static String getFormatDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Only the date fields are set, so the time of day stays at the current time; the output
		// pattern drops it.
		c.set(year, month, day);
		Date date = c.getTime();
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		return getFormatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 
	 * @param oldTime
	 * @return 返回 ：时间字符串 oldTime 距离当前多久，如 1年前...3天前...5分前
	 */
	public static String getShortTime(String oldTime) {
		Date d = getDateByString(oldTime);
		if (d == null) {
			return null;
		}

		// t is whole seconds elapsed; a future time gives a negative t and falls through to the
		// last branch.
		long t = (Calendar.getInstance().getTimeInMillis() - d.getTime()) / 1000;

		// Each branch uses strict greater-than, so exactly 3600 seconds reports 60分前 and 7200
		// seconds reports 2小时前; a year is counted as 365 days.
		if (t > 86400 * 365) {
			return (int) (t / (86400 * 365)) + "年前";
		} else if (t > 86400) {
			return (int) (t / (86400)) + "天前";
		} else if (t > 3600) {
			return (int) (t / (3600)) + "小时前";
		} else if (t > 60) {
			return (int) (t / (60)) + "分前";
		} else if (t > 1) {
			return t + "秒前";
		} else {
			return "刚刚";
		}
	}

	public static String getMMDDHHmmString(long time) {
		return MMdd_HHmm.format(new Date(time));
	}
	public static String getMMDDHHmmStringForHis(long time) {
		return nianYueRi_HHmm.format(new Date(time));
	}
	
	public static String getMMDDHHmmStringForHiss(String oldTime) {
		Date d = getDateByString(oldTime);
		return nianYueRi_HHmms.format(d);
	}
	public static String getMMDDHHmmString(String oldTime) {
		Date d = getDateByString(oldTime);
		return MMdd.format(d);
	}
	/*** 时分  */
	public static String getMMDDHHmmStringShiFen(String oldTime) {
		Date d = getDateByString(oldTime);
		return nianYueRi_HHmSHIFEN.format(d);
	}

	// 一周内：本周显示星期或时分，否则显示月日时分
	public static String getWeekTime(String oldTime) {
		Date d = getDateByString(oldTime);
		if (d == null) {
			return null;
		}

		long t = Calendar.getInstance().getTimeInMillis() - d.getTime(); // 计算两个时间的差值

		// Any time more than seven days back is shown as month-day hour:minute.
		if (t / 1000 > (7 * 86400)) {
			return getMMDDHHmmString(d.getTime());
		}
		// Weekday indices run Monday=1 to Sunday=7. Within seven days, a smaller index for today
		// than for d means d fell in the previous week; a larger one means d is earlier this week
		// and gets its weekday name.
		if (getWeekindex(new Date()) - getWeekindex(d) < 0) {
			return getMMDDHHmmString(d.getTime());
		}
		if (getWeekindex(new Date()) - getWeekindex(d) > 0) {
			return getWeek(d);
		}

		// Equal indices within seven days mean either today, shown as hour:minute, or the same
		// weekday last week, which falls through to the month-day form.
		if (getWeekindex(new Date()) - getWeekindex(d) == 0 && isToday(d.getTime())) {
			return HHmm.format(d);
		}
		return getMMDDHHmmString(d.getTime());
	}

	// 今天/昨天 加时分，否则显示月日时分
	public static String getSimpTime(String oldTime) {
		Date d = getDateByString(oldTime);
		if (d == null) {
			return null;
		}
		// isToday is checked first because isYesterday also returns true for any time today.
		if (isToday(d.getTime())) {
			return "今天  " + HHmm.format(d);
		}
		if (isYesterday(d.getTime())) {
			return "昨天  " + HHmm.format(d);
		}
		return getMMDDHHmmString(d.getTime());
	}
	
	// 今天/昨天 加时分，否则显示年月日
	public static String getSimpTimeForHis(String oldTime) {
		Date d = getDateByString(oldTime);
		if (d == null) {
			return null;
		}
		if (isToday(d.getTime())) {
			return "今天  " + HHmm.format(d);
		}
		if (isYesterday(d.getTime())) {
			return "昨天  " + HHmm.format(d);
		}
		return getMMDDHHmmStringForHis(d.getTime());
	}
	public static int getWeekindex(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 turns Sunday into 0, which is
		// then remapped to 7.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
		if (w <= 0) {
			w = 7;
		}
		return w;

	}

	public static String getWeek(Date date) {
		// The weekday name is spelled in the device's default locale.
		return new SimpleDateFormat("EEEE").format(date);
	}

	// 获取当天0时，单位毫秒
	public static long getDayZero() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static boolean isToday(long t) {
		// Simplifies to t > today's midnight, so any later time, including a future one, counts as
		// today.
		if (new Date().getTime() - getDayZero() > (new Date().getTime() - t)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isYesterday(long t) {

		// Simplifies to t > yesterday's midnight, a range that also covers all of today.
		if (new Date().getTime() - getDayZero() + (86400 * 1000) > (new Date()
				.getTime() - t)) {
			return true;
		} else {
			return false;
		}

	}

	// 今天显示时分，昨天显示"昨天"，更早显示月日
	public static String getHM_D_MD(String oldTime) {
		Date d = getDateByString(oldTime);
		if (isToday(d.getTime())) {
			return HHmm.format(d);
		} else
			if (isYesterday(d.getTime())) {
				return "昨天  ";
			} else {
				return getMMDDString(d.getTime());
			}
	}

	public static String getMMDDString(long time) {
		String returnStr = MMdd.format(new Date(time));
		// Only a leading zero on the month is dropped, e.g. 03月05日 becomes 3月05日; the day keeps
		// its zero.
		if (returnStr.charAt(0) == '0') {
			return returnStr.substring(1);
		}
		return returnStr;
	}

	
	/**
	 * '2015.4.26'
	 * 
	 * @param time
	 * @return
	 */
	public static String getYMD_SplitByDot(long time) {
		return nianYueRi_dot.format(new Date(time));
	}

	public static String getYMD_SplitByDotHM(long time) {
		return nianYueRi_dotHM.format(new Date(time));
	}
	public static String getYMDHMEFrommillisecond(long time) {
		return yyyyMMddHHmmE.format(new Date(time));
	}
		
	public static String getYMDHMEFrommilli(long time) {
		return yyyy_MM_dd_HHmm.format(new Date(time));
	}

	public static int dayForWeek(String pTime) {
	
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
		c.setTime(format.parse(pTime));
		// Maps Sunday to 0 and Monday through Saturday to 1 through 6, matching the array in
		// dayForWeek(int); any parse failure returns -1.
		return c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY?0:    c.get(Calendar.DAY_OF_WEEK)-1;
		} catch (Exception e) {
		}
		return -1;
    }
	public static int dayForWeek(long pTime) {
		Calendar c = Calendar.getInstance();
		try {
		c.setTime(new Date(pTime));
		return c.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY?0:    c.get(Calendar.DAY_OF_WEEK)-1;
		} catch (Exception e) {
		}
		return -1;
	}
	public static String dayForWeek(int  pTime) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		// The -1 from the other dayForWeek overloads lands here and yields the unknown-day label.
		if (pTime < 0 || pTime >6) {
		return "未知周几";
		}
		return weekDays[pTime];
	}
	public static String getWeeks(long realtime) {
		return dayForWeek(dayForWeek(realtime));
	}

	// 取空格后时间部分的 "时:分"
	public static String getHHmm (String current){
		String result = "";
		// Takes the token after the first space and keeps its first two colon-separated fields,
		// e.g. "x 12:45:56" gives "12:45"; input without a space, or without a colon in that
		// token, yields the empty string.
		if(current.contains(" ")){
			String[] nd= current.split(" ");
			String m= nd[1];
			if(m.contains(":")){
				String[] ss = m.split(":");
				result = ss[0] + ":"+ss[1];
			}
		}
		
		return result;
	}
	
	public static String getStringDateFromMilliseconds(SimpleDateFormat format,
			long milliSeconds) {
		if (milliSeconds == 0) {
			return "";
		}
		Date date = new Date(milliSeconds);
		return format.format(date);
	}

	/**
	 * 功能描述：时间戳（秒）转为日期
	 * 
	 * 参数描述：@param dateline
	 * 参数描述：@return 参数
	 * 
	 * 返回描述：返回格式为2012-03-04 12:45:56
	 */
	public static String timestampToStr(long dateline) {
		// dateline is in seconds, so it is scaled to milliseconds; a new formatter is built on
		// each call.
		Timestamp timestamp = new Timestamp(dateline * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(timestamp);
	}

	/**
	 * Returns null for null input and for any string that does not parse as yyyy-MM-dd HH:mm:ss;
	 * the relative display helpers test for this null.
	 */
	public static Date getDateByString(String time) {
		Date d = null;
		if (time == null) {
			return null;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
}
