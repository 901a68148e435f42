/*
 * Static helpers with no shared state. They cover number spacing, age and past dates taken from
 * the system clock, member type names, ID number and name checks, and phone masking.
 */
package com.brameria.oasismedical.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 杂项工具：卡号分组、年龄、成员类型名称、日期、身份证和姓名校验、手机号打码
 */
public class Utils {

	/** 每 4 位插入一个空格，如 "12345678" 显示为 "1234 5678" */
	public static String addSpaceInNumPer4(String num) {
		// Adds a space before every fourth character after the first, so "123456789" becomes "1234
		// 5678 9".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < num.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(num.charAt(i));
		}
		return sb.toString();
	}

	/** 按 yyyy-MM-dd 开头的生日计算周岁 */
	public static int getAge(String birthday) throws ParseException {
		// SimpleDateFormat parses only the leading date, so trailing text such as a time is
		// ignored, and text it cannot parse throws ParseException to the caller.
		Date birth = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
		Calendar now = Calendar.getInstance();
		Calendar born = Calendar.getInstance();
		born.setTime(birth);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// Subtracts one while this year's birthday is still ahead: a year difference of 24, with
		// today at day 61 and the birthday at day 167, gives 23.
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}

	/** 群成员类型编码对应的名称：1005 医生，1006 护士，其余为空 */
	public static String getNameForType(String type) {
		if (DictionaryUtils.yishengType.equals(type)) {
			return DictionaryUtils.yisheng;
		}
		if (DictionaryUtils.hushiType.equals(type)) {
			return "护士";
		}
		return "";
	}

	/** day 天以前的日期 yyyy-MM-dd */
	public static String getOldDate(int day) {
		Calendar calendar = Calendar.getInstance();
		// A negative day gives a future date, and zero gives today.
		calendar.add(Calendar.DAY_OF_MONTH, -day);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/** 15 位或 18 位身份证号；18 位时校验最后一位校验码 */
	public static boolean isIDCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// 15-digit numbers pass on format alone; only 18-character numbers get the check-character
		// test.
		if (idCard.matches("^\\d{15}$")) {
			return true;
		}
		if (!idCard.matches("^\\d{17}[\\dXx]$")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		char[] checkCodes = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
		int sum = 0;
		// Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks the
		// expected last character from checkCodes; a lowercase x compares as X.
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * weights[i];
		}
		return Character.toUpperCase(idCard.charAt(17)) == checkCodes[sum % 11];
	}

	/** 姓名为 2 到 20 个汉字（可含间隔号“·”），或 2 到 40 个英文字母和空格 */
	public static boolean isName(String name) {
		// Each pattern must cover the whole name, so a name that mixes Chinese characters and
		// Latin letters matches neither.
		return name != null && (name.matches("^[\\u4e00-\\u9fa5·]{2,20}$") || name.matches("^[A-Za-z ]{2,40}$"));
	}

	/** 11 位手机号中间四位显示为 *，其他内容原样返回 */
	public static String phoneNumberHide(String phone) {
		if (phone != null && phone.matches("^1\\d{10}$")) {
			// Keeps the first three and last four digits, so "13800000000" becomes "138****0000";
			// null is returned as is.
			return phone.substring(0, 3) + "****" + phone.substring(7);
		}
		return phone;
	}
}
