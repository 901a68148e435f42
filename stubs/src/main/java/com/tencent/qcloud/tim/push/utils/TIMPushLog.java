// Stand-in for Tencent TIMPush (not served by any registry): push log.
package com.tencent.qcloud.tim.push.utils;

import android.util.Log;

public class TIMPushLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
