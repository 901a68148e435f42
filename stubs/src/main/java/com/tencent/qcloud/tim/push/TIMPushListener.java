// Stand-in for Tencent TIMPush (not served by any registry): push listener.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {

    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String msgID) {
    }

    public void onNotificationClicked(String ext) {
    }
}
