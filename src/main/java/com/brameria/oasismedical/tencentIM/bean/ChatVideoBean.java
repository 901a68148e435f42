/*
 * Holds the values one video chat session needs, such as credentials, room and meeting
 * identifiers, an app number and the caller's identity and role. There is no logic: each setter
 * stores its argument as given and each getter returns it unchanged. Unset String fields read as
 * null and unset int fields read as 0.
 */
package com.brameria.oasismedical.tencentIM.bean;

public class ChatVideoBean {
    private String privateMapKey;
    private String userSig;
    private String meetingID;
    private String videoTypeName;
    private String roomID;
    /**
     * A primitive int, so an unset value reads 0 rather than null, and a caller cannot tell it
     * apart from a real 0.
     */
    private int sdkAppID;
    private String userID;
    private String accountType;
    private String enterType;
    private String parientsid;
    private String userName;
    /**
     * Also a primitive int that starts at 0; no range or allowed values are checked when it is
     * set.
     */
    private int servantRole;

    public String getParientsid() {
        return parientsid;
    }

    public void setParientsid(String parientsid) {
        this.parientsid = parientsid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVideoTypeName() {
        return videoTypeName;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
    public String getAccountType() {
        return accountType;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }
    public String getMeetingID() {
        return meetingID;
    }

    /**
     * The key is stored exactly as passed, with no trimming and no check for null or empty text.
     */
    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }
    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }
    public String getRoomID() {
        return roomID;
    }

    public void setSdkAppID(int sdkAppID) {
        this.sdkAppID = sdkAppID;
    }
    public int getSdkAppID() {
        return sdkAppID;
    }

    public void setServantRole(int servantRole) {
        this.servantRole = servantRole;
    }
    public int getServantRole() {
        return servantRole;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
    public String getUserID() {
        return userID;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
    public String getUserSig() {
        return userSig;
    }

}
