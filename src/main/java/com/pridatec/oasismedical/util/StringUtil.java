/*
 * Null-tolerant string helpers for display: emptiness checks, masking phone and ID numbers,
 * stripping HTML, cutting date-times down to the date, and reading string resources through
 * CommentLib.applications.
 */
package com.pridatec.oasismedical.util;

import android.text.Html;

import com.pridatec.oasismedical.init.CommentLib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串相关工具类
 */
public class StringUtil {

	/** 为 null 或空串时返回 true */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 不为 null、不为空，且不是服务器返回的 "null" 字符串 */
	public static boolean isNotNull(String str) {
		// Rejects "null" in any letter case, such as "NULL", as well as null and the empty string.
		return !isNullOrEmpty(str) && !"null".equalsIgnoreCase(str);
	}

	/** null 返回空串，其余原样返回 */
	public static String getNoNullSting(String str) {
		return str == null ? "" : str;
	}

	/** 取字符串资源 */
	public static String getIdString(int resId) {
		return CommentLib.applications.getString(resId);
	}

	/** 去掉 html 标签，返回纯文本 */
	public static String html2Str(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html).toString();
	}

	/** 手机号中间四位用 * 代替，如 138****5678 */
	public static String getPhone(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// Keeps the first 3 and the last 4 characters, so any input of 11 or more characters comes
		// back 11 long; a 12-character input loses one middle character.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/** 身份证号只显示前六位和后四位，中间用 * 代替 */
	public static String getCard(String card) {
		if (card == null || card.length() < 11) {
			return card;
		}
		StringBuilder sb = new StringBuilder(card.substring(0, 6));
		// Stars replace everything between the first 6 and the last 4 characters: an 18-character
		// number gets 8 stars, and an 11-character one gets 1.
		for (int i = 6; i < card.length() - 4; i++) {
			sb.append('*');
		}
		sb.append(card.substring(card.length() - 4));
		return sb.toString();
	}

	/** 把 "yyyy-MM-dd HH:mm:ss" 形式的时间只保留日期部分 yyyy-MM-dd */
	public static String dateFormatter(String time) {
		if (isNullOrEmpty(time)) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// parse reads only the leading date and ignores the time after it, and formatting
			// drops the time. Text that does not start with a date comes back unchanged.
			Date date = format.parse(time);
			return format.format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/** 全部是汉字时返回 true */
	public static boolean isChineseChar(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}
}
