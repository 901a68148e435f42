/*
 * Plain mutable holder for a response envelope: an int code, a text message and one nested
 * IMDataBean payload. The nested class carries patient, medical-staff, order and chat fields. Each
 * field is stored by its setter and returned unchanged by its getter, with no validation,
 * conversion or link between fields. Nothing here fills the objects itself, so whichever mapper or
 * caller sets them decides which fields hold values. Unset numbers read as 0, and unset text or
 * lists read as null.
 */
package com.brameria.oasismedical.tencentIM.bean;

import java.util.List;

public class IMRequestInfoBean {

    /**
     * Left at 0 when never set, so a missing code and an explicit 0 read the same.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers reading nested fields must check it first.
     */
    private IMDataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(IMDataBean data) {
        this.data = data;
    }

    public IMDataBean getData() {
        return data;
    }

    /**
     * Static nested type, so it can be created without an outer IMRequestInfoBean instance; the
     * outer bean only holds a reference to one.
     */
    public static class IMDataBean {

        /**
         * Every int field below starts at 0, so a real value of 0 cannot be told apart from one
         * that was never set.
         */
        private int id;
        private int chatId;
        /**
         * evaluateId is held as text while id and chatId are ints, and nothing converts between
         * the two forms.
         */
        private String evaluateId;
        private String illnessSummary;
        private String medicalName;
        private String medicalMobile;
        private String profName;
        private String medicalHead;
        private String medicalDeptName;
        private String medicalHospital;
        private String patientName;
        /**
         * patientSex and patientSexCode are separate ints; setting one never updates the other, so
         * callers must keep them in step themselves.
         */
        private int patientSex;
        private int patientSexCode;
        /**
         * patientAge is stored as given and is not derived from birthday, so the two can disagree.
         */
        private int patientAge;
        private String patientMobile;
        private String idCard;
        /**
         * createTime is kept as raw text; no parsing or format check happens here.
         */
        private String createTime;
        private String orderCode;
        private String illnessAbstract;
        private String detail;
        /**
         * The only long field, so patient ids beyond the int range fit here, unlike id and chatId.
         */
        private long patientid;
        private int patientStatus;
        private int doctorsStatus;
        private String accountid;
        private String staffId;
        private int staffType;
        private String birthday;
        /**
         * Null until set. The setter keeps the caller's list reference, so later changes to that
         * list show through getImgUrls.
         */
        private List<String> imgUrls;

        public int getPatientSexCode() {
            return patientSexCode;
        }

        public void setPatientSexCode(int patientSexCode) {
            this.patientSexCode = patientSexCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setChatId(int chatId) {
            this.chatId = chatId;
        }

        public int getChatId() {
            return chatId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public void setIllnessAbstract(String illnessAbstract) {
            this.illnessAbstract = illnessAbstract;
        }

        public String getIllnessAbstract() {
            return illnessAbstract;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public void setPatientid(long patientid) {
            this.patientid = patientid;
        }

        public long getPatientid() {
            return patientid;
        }

        public void setPatientStatus(int patientStatus) {
            this.patientStatus = patientStatus;
        }

        public int getPatientStatus() {
            return patientStatus;
        }

        public void setDoctorsStatus(int doctorsStatus) {
            this.doctorsStatus = doctorsStatus;
        }

        public int getDoctorsStatus() {
            return doctorsStatus;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffType(int staffType) {
            this.staffType = staffType;
        }

        public int getStaffType() {
            return staffType;
        }

        public void setIllnessSummary(String illnessSummary) {
            this.illnessSummary = illnessSummary;
        }

        public String getIllnessSummary() {
            return illnessSummary;
        }

        public void setMedicalName(String medicalName) {
            this.medicalName = medicalName;
        }

        public String getMedicalName() {
            return medicalName;
        }

        public void setMedicalMobile(String medicalMobile) {
            this.medicalMobile = medicalMobile;
        }

        public String getMedicalMobile() {
            return medicalMobile;
        }

        public void setProfName(String profName) {
            this.profName = profName;
        }

        public String getProfName() {
            return profName;
        }

        public void setMedicalHead(String medicalHead) {
            this.medicalHead = medicalHead;
        }

        public String getMedicalHead() {
            return medicalHead;
        }

        public void setMedicalDeptName(String medicalDeptName) {
            this.medicalDeptName = medicalDeptName;
        }

        public String getMedicalDeptName() {
            return medicalDeptName;
        }

        public void setMedicalHospital(String medicalHospital) {
            this.medicalHospital = medicalHospital;
        }

        public String getMedicalHospital() {
            return medicalHospital;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientSex(int patientSex) {
            this.patientSex = patientSex;
        }

        public int getPatientSex() {
            return patientSex;
        }

        public void setPatientAge(int patientAge) {
            this.patientAge = patientAge;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setPatientMobile(String patientMobile) {
            this.patientMobile = patientMobile;
        }

        public String getPatientMobile() {
            return patientMobile;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderCode() {
            return orderCode;
        }
    }
}
