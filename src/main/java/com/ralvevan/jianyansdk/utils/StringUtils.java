package com.ralvevan.jianyansdk.utils;

public class StringUtils {

    /**
     * null and "" count as empty.
     */
    public static boolean isEmpty(String str) {
        // Whitespace is not empty, so " " returns false.
        return str == null || str.length() == 0;
    }
}
