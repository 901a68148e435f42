// Stand-in for the Umeng share SDK (not served by any registry): the SDK's internal log, written to android.util.Log.
package com.umeng.socialize.utils;

public class SLog {

    private static final String TAG = "umengsocial";

    public static void I(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void error(Throwable t) {
        android.util.Log.e(TAG, String.valueOf(t), t);
    }
}
