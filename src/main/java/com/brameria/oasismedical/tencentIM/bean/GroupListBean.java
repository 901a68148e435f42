package com.brameria.oasismedical.tencentIM.bean;

/**
 * Holds one row of a group list: group identity, status and time window, together with display
 * data such as an unread count, message text and a creation time. Unlike the identity fields, the
 * display strings start as "" and the unread count starts at 0. A row that was never filled in
 * therefore yields "" rather than null for those fields.
 */
public class GroupListBean {
    private String groupId;
    private String groupName;
    private int status;
    private int isMaster;
    /**
     * startTime and endTime have no starting value, so they read null until set, unlike the
     * display strings below.
     */
    private String startTime;
    private String endTime;
    private int unreadMsgCount  = 0;
    private String creatTime = "";
    private String messageContent = "";
    private String totalNumber = "";
    private String atTips = "";
    /**
     * A public field with no getter or setter, so it is read and written directly. It starts at -1
     * instead of the 0 an int field gets by default.
     */
    public int lineCount = -1;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getAtTips() {
        return atTips;
    }

    public void setAtTips(String atTips) {
        this.atTips = atTips;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getGroupId() {
        return groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getGroupName() {
        return groupName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }
    public int getIsMaster() {
        return isMaster;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

}
