/*
 * Writes chat-module error logs through android.util.Log with the given tag.
 */
package com.pridatec.im.util;

import android.util.Log;

/**
 * 聊天模块日志
 */
public class IMLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
