// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): listener of the one-to-one text messages that reach the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {

    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }
}
