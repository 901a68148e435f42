// Stand-in for Tencent TUIKit (TUIChat, not served by any registry), with the project's group-chat type):
// which conversation a chat screen shows.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private String id;
    private int type;
    private String chatName;
    private String groupChatType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setGroupChatType(String groupChatType) {
        this.groupChatType = groupChatType;
    }

    @Override
    public String toString() {
        return "ChatInfo{id='" + id + "', type=" + type + ", chatName='" + chatName + "', groupChatType='" + groupChatType + "'}";
    }
}
