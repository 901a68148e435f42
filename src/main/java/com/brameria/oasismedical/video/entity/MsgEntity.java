/*
 * Holds one video chat message with fixed values. MsgAdapter shows it as an image when itemType is
 * 2 and as text for any other value.
 */
package com.brameria.oasismedical.video.entity;

/**
 * 视频通话中的一条消息：itemType 1 为文字，2 为图片
 */
public class MsgEntity {
    private String content;
    private String imagePath;
    private String nickName;
    private int itemType;

    /**
     * All fields are set only here, and there are no setters.
     */
    public MsgEntity(String content, String imagePath, String nickName, int itemType) {
        this.content = content;
        this.imagePath = imagePath;
        this.nickName = nickName;
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getNickName() {
        return nickName;
    }

    public int getItemType() {
        return itemType;
    }
}
