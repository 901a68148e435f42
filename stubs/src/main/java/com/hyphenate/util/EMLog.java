// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): SDK log helper.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
