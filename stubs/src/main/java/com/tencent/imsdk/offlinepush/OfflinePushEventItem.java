// Stand-in for the Tencent Cloud IM SDK (not served by any registry): one offline-push event to report.
package com.tencent.imsdk.offlinepush;

public class OfflinePushEventItem {

    private String pushId;
    private long eventTime;
    private int eventType;
    private int status;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
