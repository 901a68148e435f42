/*
 * Tracks one app-wide last-click time to tell whether a click came within 500 ms of the previous
 * one.
 */
package com.brameria.oasismedical.util;

public class NoDoubleClickUtils {
    // 上一次点击控件的时间(用于屏蔽控件的重复点击)
    private static long lastClickTime;
    // 双击间隔（2次点击不大于500毫秒，判断为双击）
    private static final int SPACE_TIME = 500;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * 判断控件是否被快速点击
     *
     */
    public static synchronized boolean isDoubleClick() {
        // Clicks at 1000 and 1400 ms give 400 ≤ 500, so true. The time is stored even then, so a
        // steady run of fast clicks keeps returning true.
        long time = System.currentTimeMillis();
        // 判断2次点击的时间间隔
        boolean flag = (time - lastClickTime) <= SPACE_TIME;
        lastClickTime = time;
        return flag;
    }
}
