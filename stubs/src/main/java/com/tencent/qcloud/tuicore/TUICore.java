// Stand-in for Tencent TUIKit (TUICore, not served by any registry): the components' event bus.
// No component here subscribes, so an event reaches nobody.
package com.tencent.qcloud.tuicore;

import android.util.Log;

import java.util.Map;

public class TUICore {

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        Log.d("TUICore", "notifyEvent " + key + "/" + subKey);
    }
}
