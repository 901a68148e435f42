// Stand-in for Tencent TIMPush (not served by any registry): keeps the offline-push events that
// could not be reported, in memory.
package com.tencent.qcloud.tim.push;

import com.tencent.imsdk.offlinepush.OfflinePushEventItem;

import java.util.ArrayList;
import java.util.List;

public class TIMPushService {

    private static TIMPushService instance;

    private final List<OfflinePushEventItem> reportCache = new ArrayList<OfflinePushEventItem>();
    private final List<OfflinePushEventItem> stored = new ArrayList<OfflinePushEventItem>();

    private TIMPushService() {
    }

    public static synchronized TIMPushService getInstance() {
        if (instance == null) {
            instance = new TIMPushService();
        }
        return instance;
    }

    public synchronized void addReportEventItemCacheList(List<OfflinePushEventItem> items) {
        reportCache.addAll(items);
    }

    public synchronized void insertToDataBase(List<OfflinePushEventItem> items) {
        stored.addAll(items);
    }
}
