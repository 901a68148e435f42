/*
 * Describes one group: its identifiers and name, start and end times as text, status and type
 * codes, and two member lists that each have a separate count, plus a total. The counts are
 * independent fields with their own setters. Nothing here derives them from the list sizes or
 * keeps them in step, so groupUserCount can differ from groupUser.size() if only one of them is
 * set. Setters store values as given and getters return them.
 */
package com.brameria.oasismedical.tencentIM.bean;

import java.util.List;

public class GroupInfoBean {
    private int accountNum;
    /**
     * Times are kept as raw strings with no parsing or format check, so comparing startTime with
     * endTime needs the caller to parse them first.
     */
    private String endTime;
    private String groupId;
    private String groupName;
    /**
     * Kept by reference, because setGroupUser stores the caller's list itself, so edits made to
     * that list later are seen here.
     */
    private List<GroupUser> groupUser;
    private int groupUserCount;
    private String service;
    private List<GroupStaffUser> staffUser;
    private int staffUserCount;
    private String startTime;
    private int status;
    /**
     * Not computed from the other counts. For example, with 3 group users and 2 staff users,
     * totalUserCount stays 0 until setTotalUserCount is called.
     */
    private int totalUserCount;
    /**
     * type, status and isExit are plain int codes that start at 0 when never set; no range is
     * checked on set.
     */
    private int type;
    private int isExit;
    private String accountId;       //账号Id
    private String patientId;        //患者Id
    /**
     * Stored as a String like the other ids, with no format enforced.
     */
    private String talentId;
    private String productId;
    private String illnessId;

    public String getIllnessId() {
        return illnessId;
    }

    public void setIllnessId(String illnessId) {
        this.illnessId = illnessId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTalentId() {
        return talentId;
    }

    public void setTalentId(String talentId) {
        this.talentId = talentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public void setAccountNum(int accountNum) {
        this.accountNum = accountNum;
    }
    public int getAccountNum() {
        return accountNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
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

    public void setGroupUser(List<GroupUser> groupUser) {
        this.groupUser = groupUser;
    }
    public List<GroupUser> getGroupUser() {
        return groupUser;
    }

    public void setGroupUserCount(int groupUserCount) {
        this.groupUserCount = groupUserCount;
    }
    public int getGroupUserCount() {
        return groupUserCount;
    }

    public void setService(String service) {
        this.service = service;
    }
    public String getService() {
        return service;
    }

    public void setStaffUser(List<GroupStaffUser> staffUser) {
        this.staffUser = staffUser;
    }
    public List<GroupStaffUser> getStaffUser() {
        return staffUser;
    }

    public void setStaffUserCount(int staffUserCount) {
        this.staffUserCount = staffUserCount;
    }
    public int getStaffUserCount() {
        return staffUserCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }
    public int getTotalUserCount() {
        return totalUserCount;
    }

}
