// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): a text message as the chat UI shows it.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageBean extends TUIMessageBean {

    public TextMessageBean(V2TIMMessage v2TIMMessage) {
        super(v2TIMMessage);
    }

    public String getText() {
        return getV2TIMMessage().getTextElem() != null ? getV2TIMMessage().getTextElem().getText() : null;
    }

    /**
     * The text shown when the message has none.
     */
    public String getExtra() {
        return "";
    }
}
