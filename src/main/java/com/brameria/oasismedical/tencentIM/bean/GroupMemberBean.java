package com.brameria.oasismedical.tencentIM.bean;

import java.util.List;

/**
 * Holds one staff member's details: identifiers, contact and profile text, hospital and
 * department, service counts and rating values, and a nested list of GroupDocServerDirectoryModels
 * entries. A Boolean selection flag starts at false. No other field is given a starting value, so
 * String fields read null and int fields read 0 until set. Setters store values as given and
 * getters return them.
 */
public class GroupMemberBean {
    private String accountid;
    private int isFamous;
    private String staffid;
    private String mobile;
    private String name;
    private String head;
    private String directoryid;
    private int staffType;
    private String profName;
    private String hospital;
    private String hospitalLevel;
    private String prof;
    private String deptName;
    private int serverPersonNumber;
    /**
     * serverPersonNumber is an int and serverNumber is a String, so they are read differently: the
     * first defaults to 0 and the second to null.
     */
    private String serverNumber;
    /**
     * favorableRate and the values declared after it are Strings. A caller that compares or adds
     * them must parse them first, and a parse such as Double.parseDouble throws on null or
     * non-numeric text.
     */
    private String favorableRate;
    private String expertise;
    private String workdate;
    private String distance;
    private String id;
    private List<GroupDocServerDirectoryModels> docServerDirectoryModels;
    /**
     * isInvitation is a String, not a boolean, so checking it means comparing text.
     */
    private String isInvitation;
    /**
     * accountid and accountIdStr are independent fields with separate setters. Setting one leaves
     * the other unchanged, so code that reads accountIdStr sees null if only accountid was filled.
     */
    private String accountIdStr;
    private String comprehensiveHeatDegree;    //综合热度
    private String serviceSatisfaction;    //服务满意度
    private String activityDegree;    //活跃度
    private String certificateLevel;    //证书等级
    /**
     * A boxed Boolean rather than a boolean. It starts as false, but after setSelect(null)
     * getSelect returns null, and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isSelect = false;

    /**
     * The accessors are named getSelect and setSelect instead of after the field. Tools that
     * derive property names from accessors by the JavaBeans convention therefore see a property
     * called select, not isSelect.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getAccountIdStr() {
        return accountIdStr;
    }

    public void setAccountIdStr(String accountIdStr) {
        this.accountIdStr = accountIdStr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
    public String getAccountid() {
        return accountid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }
    public String getStaffid() {
        return staffid;
    }

    public void setIsFamous(int isFamous) {
        this.isFamous = isFamous;
    }
    public int getIsFamous() {
        return isFamous;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setHead(String head) {
        this.head = head;
    }
    public String getHead() {
        return head;
    }

    public void setDirectoryid(String directoryid) {
        this.directoryid = directoryid;
    }
    public String getDirectoryid() {
        return directoryid;
    }

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }
    public int getStaffType() {
        return staffType;
    }

    public void setProf(String prof) {
        this.prof = prof;
    }
    public String getProf() {
        return prof;
    }

    public void setProfName(String profName) {
        this.profName = profName;
    }
    public String getProfName() {
        return profName;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
    public String getHospital() {
        return hospital;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }
    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public String getDeptName() {
        return deptName;
    }

    public void setServerPersonNumber(int serverPersonNumber) {
        this.serverPersonNumber = serverPersonNumber;
    }
    public int getServerPersonNumber() {
        return serverPersonNumber;
    }

    public void setServerNumber(String serverNumber) {
        this.serverNumber = serverNumber;
    }
    public String getServerNumber() {
        return serverNumber;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }
    public String getFavorableRate() {
        return favorableRate;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }
    public String getExpertise() {
        return expertise;
    }

    /**
     * The list is stored by reference, not copied, so edits to the passed list are visible through
     * getDocServerDirectoryModels.
     */
    public void setDocServerDirectoryModels(List<GroupDocServerDirectoryModels> docServerDirectoryModels) {
        this.docServerDirectoryModels = docServerDirectoryModels;
    }

    public List<GroupDocServerDirectoryModels> getDocServerDirectoryModels() {
        return docServerDirectoryModels;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }
    public String getWorkdate() {
        return workdate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
    public String getDistance() {
        return distance;
    }

    public void setIsInvitation(String isInvitation) {
        this.isInvitation = isInvitation;
    }

    public String getIsInvitation() {
        return isInvitation;
    }

    public void setComprehensiveHeatDegree(String comprehensiveHeatDegree) {
        this.comprehensiveHeatDegree = comprehensiveHeatDegree;
    }

    public String getComprehensiveHeatDegree() {
        return comprehensiveHeatDegree;
    }

    public void setServiceSatisfaction(String serviceSatisfaction) {
        this.serviceSatisfaction = serviceSatisfaction;
    }

    public String getServiceSatisfaction() {
        return serviceSatisfaction;
    }

    public void setActivityDegree(String activityDegree) {
        this.activityDegree = activityDegree;
    }

    public String getActivityDegree() {
        return activityDegree;
    }

    public void setCertificateLevel(String certificateLevel) {
        this.certificateLevel = certificateLevel;
    }

    public String getCertificateLevel() {
        return certificateLevel;
    }
}
