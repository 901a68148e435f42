package com.ralvevan.jianyansdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are text in the form yyyyMMddHHmmss, e.g. 20240102120120.
 */
public class TimeUtils2 {

    private static final String PATTERN = "yyyyMMddHHmmss";

    /**
     * The current time, formatted.
     */
    public static String currentTime() {
        // SimpleDateFormat is not thread-safe, so each call makes its own. The time zone is the
        // device default.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * The current time in milliseconds since the epoch, as text.
     */
    public static String getTimestamp() {
        // The value is milliseconds, not seconds.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The time offsetMs milliseconds from now, formatted; e.g. 1800000 gives now plus 30 minutes.
     */
    public static String formatTimestamp(long offsetMs) {
        // A negative offset gives a time in the past.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMs));
    }

    /**
     * Whether a formatted time is still in the future. Text that is not such a time is not valid.
     */
    public static boolean isValid(String time) {
        if (StringUtils.isEmpty(time)) {
            return false;
        }
        try {
            // parse reads from the start and is lenient, so trailing text is ignored and
            // out-of-range fields roll over.
            Date date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
            // A time equal to now counts as expired.
            return date != null && date.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
