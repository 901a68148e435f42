/*
 * The constructor trims and upper-cases the number, then splits out year, month and day when it
 * has 17 digits plus a check character or is 15 digits. A null year then marks a malformed number.
 * isCorrect tests the format first, then the date through isBirthdayValid, then the 18-digit check
 * character, and returns the code for the first failure.
 */
package com.brameria.oasismedical.myhuizhen.utils;

import java.util.Calendar;

/**
 * 身份证号校验（15位或18位）。
 * isCorrect() 返回 0 表示合法；1 长度或格式不对；2 出生日期不对；3 校验位不对。
 * getYear() 返回号码中的出生年份（15位号码按19XX年计），号码格式不对时为 null。
 */
public class IdCardUtil {

    /** 18位号码前17位的加权因子 */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以11的余数对应的校验位 */
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private String idCard;
    private String year;
    private String month;
    private String day;

    public IdCardUtil(String idCard) {
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
        // Only the first 17 characters must be digits here. The last one, which may be X, is
        // checked in isCorrect.
        if (this.idCard.length() == 18 && this.idCard.substring(0, 17).matches("\\d{17}")) {
            year = this.idCard.substring(6, 10);
            month = this.idCard.substring(10, 12);
            day = this.idCard.substring(12, 14);
        } else if (this.idCard.length() == 15 && this.idCard.matches("\\d{15}")) {
            // A 15-digit number carries a two-digit year, so digits "670101" in the date field
            // give 1967, month 01 and day 01.
            year = "19" + this.idCard.substring(6, 8);
            month = this.idCard.substring(8, 10);
            day = this.idCard.substring(10, 12);
        }
    }

    public int isCorrect() {
        if (year == null) {
            return 1;
        }
        // substring(17) is the single check character, and it must be a digit or X.
        if (idCard.length() == 18 && !idCard.substring(17).matches("[0-9X]")) {
            return 1;
        }
        if (!isBirthdayValid()) {
            return 2;
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each digit is multiplied by its weight and the products are summed. The
                // remainder mod 11 picks the expected character: remainder 0 requires '1' and
                // remainder 2 requires 'X'.
                sum += (idCard.charAt(i) - '0') * WEIGHT[i];
            }
            if (CHECK_CODE[sum % 11] != idCard.charAt(17)) {
                return 3;
            }
        }
        return 0;
    }

    public String getYear() {
        return year;
    }

    private boolean isBirthdayValid() {
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        int d = Integer.parseInt(day);
        // The day is bounded only from below here. Its upper bound depends on the month and year
        // and is checked against the calendar below.
        if (m < 1 || m > 12 || d < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        if (y < 1900 || y > nowYear) {
            return false;
        }
        // clear() drops the current time, so the comparison below uses midnight of the birth date.
        // getActualMaximum then gives 29 for February 2000 but 28 for February 1900.
        calendar.clear();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m - 1);
        if (d > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, d);
        // A birth date later than today fails, even when it falls in the current year.
        return !calendar.after(Calendar.getInstance());
    }
}
