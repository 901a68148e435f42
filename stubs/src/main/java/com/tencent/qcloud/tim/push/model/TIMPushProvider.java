// Stand-in for Tencent TIMPush (not served by any registry): reports push events to the push
// service; there is none here, so it is never available.
package com.tencent.qcloud.tim.push.model;

import com.tencent.imsdk.offlinepush.OfflinePushEventItem;
import com.tencent.qcloud.tim.push.interfaces.TIMPushCallback;

import java.util.List;

public class TIMPushProvider {

    public boolean isAvailable() {
        return false;
    }

    public void reportOfflinePushEvents(List<OfflinePushEventItem> items, TIMPushCallback callback) {
        callback.onError(-1, "push service not available", null);
    }
}
