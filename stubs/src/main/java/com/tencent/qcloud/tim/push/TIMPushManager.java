// Stand-in for Tencent TIMPush (not served by any registry): keeps the push listeners. No push
// service runs here, so no push ever arrives.
package com.tencent.qcloud.tim.push;

import java.util.ArrayList;
import java.util.List;

public class TIMPushManager {

    private static TIMPushManager instance;

    private final List<TIMPushListener> listeners = new ArrayList<TIMPushListener>();

    private TIMPushManager() {
    }

    public static synchronized TIMPushManager getInstance() {
        if (instance == null) {
            instance = new TIMPushManager();
        }
        return instance;
    }

    public synchronized void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
