/*
 * Plain holder for one care-team member. MessageHomeGroupInfoAllActivity gets a list of these
 * inside GroupInfoBean through Gson and passes it to GroupMemberInfoAdapter for the staff list.
 * Fields keep the strings and ints sent by the server. Each field has a getter and a setter,
 * except isSelect, which has only a setter here.
 */
package com.brameria.oasismedical.tencentIM.bean;

/**
 * 家庭保健组里的保健团队成员（医生、护士等）
 */
public class GroupStaffUser {
    /**
     * Account identifier, kept apart from tencentImUserId.
     */
    private String accountId;
    /**
     * 1为群主
     */
    private int isMaster;
    /**
     * 成员类型（医生、护士……）
     */
    private int memberType;
    private String memberName;
    private String memberPhoto;
    /**
     * 腾讯IM账号
     */
    private String tencentImUserId;
    /**
     * Display text fields, stored as received; hospitalLevel is also a string, not a number.
     */
    private String profName;
    private String deptName;
    private String hospital;
    private String hospitalLevel;
    /**
     * 是否在@成员列表里选中
     */
    private boolean isSelect;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getTencentImUserId() {
        return tencentImUserId;
    }

    public void setTencentImUserId(String tencentImUserId) {
        this.tencentImUserId = tencentImUserId;
    }

    public String getProfName() {
        return profName;
    }

    public void setProfName(String profName) {
        this.profName = profName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    /**
     * Gson fills fields directly, so this setter is for code that changes the selection after
     * parsing.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
