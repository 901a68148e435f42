// Stand-in for Tencent TUIKit (TIMCommon, not served by any registry): a message as the chat UI shows it.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TUIMessageBean {

    private V2TIMMessage v2TIMMessage;

    public TUIMessageBean(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /**
     * The sender's picture; the profiles kept by the IM stand-in carry none.
     */
    public String getFaceUrl() {
        return null;
    }

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }
}
