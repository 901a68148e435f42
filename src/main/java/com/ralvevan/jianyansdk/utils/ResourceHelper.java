/*
 * Looks up an Android resource identifier by type and name. When logging is enabled, errors during
 * the lookup go to Log.e.
 */
package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.util.Log;

public class ResourceHelper {
    public static boolean debug = false;
    private static final String tag = com.sdk.base.framework.utils.e.a.class.getSimpleName();
    /**
     * Copied from debug once, when the class initializes, so setting debug later does not turn
     * logging on.
     */
    private static Boolean logEnabled = debug;

    public static int getResourceId(Context context, String type, String name) {
        try {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            logError(tag, "获取" + type + "《" + name + "》失败！\n" + e.toString(), logEnabled);
        }
        // Reached only when the lookup throws. getIdentifier itself also returns 0 when there is
        // no match.
        return 0;
    }

    public static int logError(String logTag, String message, Boolean enabled) {
        if (message == null) {
            message = "";
        }
        // Returns Log.e's result when enabled, or -1 when logging is disabled.
        return enabled.booleanValue() ? Log.e(logTag, message) : -1;
    }
}
