// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): one message (text or image), as
// created by the message manager and kept in the conversations of the sender and the receivers.
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {

    public static final int V2TIM_PRIORITY_NORMAL = 2;

    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_IMAGE = V2TIMElem.V2TIM_ELEM_TYPE_IMAGE;
    public static final int V2TIM_ELEM_TYPE_SOUND = V2TIMElem.V2TIM_ELEM_TYPE_SOUND;

    String msgID = UUID.randomUUID().toString();
    String sender;
    String nickName;
    String groupID;
    long timestamp;
    boolean read;
    private final int elemType;
    private final V2TIMTextElem textElem;
    private final String imagePath;
    private String cloudCustomData = "";

    V2TIMMessage(int elemType, V2TIMTextElem textElem, String imagePath) {
        this.elemType = elemType;
        this.textElem = textElem;
        this.imagePath = imagePath;
    }

    /**
     * The copy that a receiver keeps in its own conversation.
     */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage copy = new V2TIMMessage(elemType, textElem, imagePath);
        copy.msgID = msgID;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.groupID = groupID;
        copy.timestamp = timestamp;
        copy.cloudCustomData = cloudCustomData;
        copy.read = false;
        return copy;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupID() {
        return groupID;
    }

    /**
     * Seconds since the epoch.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public boolean isRead() {
        return read || isSelf();
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }
}
