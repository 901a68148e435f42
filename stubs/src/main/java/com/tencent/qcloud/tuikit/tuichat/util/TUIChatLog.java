// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): chat log.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
