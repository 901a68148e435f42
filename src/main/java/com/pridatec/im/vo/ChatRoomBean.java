/*
 * Chat room as delivered by the server: its id and display name, with a toString for logging.
 */
package com.pridatec.im.vo;

/**
 * 聊天室（病友会）
 */
public class ChatRoomBean {
    private String roomid;
    private String name;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ChatRoomBean [roomid=" + roomid + ", name=" + name + "]";
    }
}
