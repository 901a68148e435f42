// Stand-in for Tencent TUIKit (TUICore, not served by any registry): the "ext" of an offline push,
// read with Gson.
package com.tencent.qcloud.tuicore.push;

public class OfflinePushExtInfo {

    private OfflinePushConfigInfo configInfo = new OfflinePushConfigInfo();

    public OfflinePushConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static class OfflinePushConfigInfo {

        private int fcmNotificationType;

        public int getFCMNotificationType() {
            return fcmNotificationType;
        }
    }
}
