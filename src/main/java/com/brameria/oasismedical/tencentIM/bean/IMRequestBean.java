/*
 * Wraps a numeric code, a message and one nested IMDataBean that carries the record's details.
 * Neither the outer class nor the nested class has logic: setters store values as given and
 * getters return them. The details are reached through getData(), which returns null until setData
 * is called.
 */
package com.brameria.oasismedical.tencentIM.bean;

public class IMRequestBean {

    /**
     * An int that defaults to 0 when never set, so a 0 code cannot be told apart from a missing
     * one.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called. A chain such as getData().getPatientName() needs a null check
     * first, or it throws NullPointerException.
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
     * A static nested class, so it holds no reference to an IMRequestBean. It can be created as
     * new IMRequestBean.IMDataBean() on its own and passed between wrappers.
     */
    public static class IMDataBean {

        /**
         * id is an int, while accountid and staffId are Strings and patientid and userAccountid
         * are longs. Values have to be converted when they move between these differently typed
         * identifiers.
         */
        private int id;
        private String accountid;
        /**
         * chetId is independent of the id field above; each is set on its own.
         */
        private String chetId;
        private String staffId;
        private int stafftype;
        private String medicalName;
        private String medicalMobile;
        private String profName;
        private String medicalHead;
        private String medicalDeptName;
        private String medicalHospital;
        private int incomeStatus;
        /**
         * illnessId is an int here, but GroupInfoBean in this package stores illnessId as a
         * String. Moving a value between the two needs conversion, for example turning "12" into
         * 12 with Integer.parseInt, which throws on non-numeric text.
         */
        private int illnessId;
        private String illnessDetail;
        /**
         * A long rather than an int, so values above 2,147,483,647 fit; copying one into an int
         * would silently truncate it.
         */
        private long patientid;
        private String patientName;
        private String patientSex;
        /**
         * patientAge is a String kept beside a separate birthday String. Neither is derived from
         * the other, so the two can disagree.
         */
        private String patientAge;
        private String birthday;
        private String patientMobile;
        /**
         * Stored as a String, so any leading zeros in the value are kept, which a numeric field
         * would drop.
         */
        private String idCard;
        /**
         * patientStatus, doctorsStatus and incomeStatus are int codes that default to 0; no range
         * is checked when they are set.
         */
        private int patientStatus;
        private int doctorsStatus;
        /**
         * Time values are plain Strings with no parsing. Comparing clinicTime with
         * clinicExpirationTime as text orders them correctly only if both use the same fixed-width
         * format.
         */
        private String clinicTime;
        private String createTime;
        /**
         * refusedReasons and refundReasons are distinct fields with near-identical names, and
         * setting one does not touch the other.
         */
        private String refusedReasons;
        private String refundReasons;
        /**
         * The three Hx account fields are separate Strings with no link between them.
         */
        private String userHxAccount;
        private String doctorsHxAccount;
        private String userHxH5Account;
        private String evaluateId;
        /**
         * imgUrls is a single String, not a list, so splitting it into separate values is left to
         * the caller.
         */
        private String imgUrls;
        private String illnessAbstract;
        private String illnessSummary;
        private String orderCode;
        /**
         * userAccountid is a long while accountid is a String. They are separate fields, and
         * setting one leaves the other unchanged.
         */
        private long userAccountid;
        private String clinicExpirationTime;
        /**
         * source is free text, and no allowed values are checked.
         */
        private String source;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setChetId(String chetId) {
            this.chetId = chetId;
        }

        public String getChetId() {
            return chetId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStafftype(int stafftype) {
            this.stafftype = stafftype;
        }

        public int getStafftype() {
            return stafftype;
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

        public void setIncomeStatus(int incomeStatus) {
            this.incomeStatus = incomeStatus;
        }

        public int getIncomeStatus() {
            return incomeStatus;
        }

        public void setIllnessId(int illnessId) {
            this.illnessId = illnessId;
        }

        public int getIllnessId() {
            return illnessId;
        }

        public void setIllnessDetail(String illnessDetail) {
            this.illnessDetail = illnessDetail;
        }

        public String getIllnessDetail() {
            return illnessDetail;
        }

        public void setPatientid(long patientid) {
            this.patientid = patientid;
        }

        public long getPatientid() {
            return patientid;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getPatientAge() {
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

        public void setClinicTime(String clinicTime) {
            this.clinicTime = clinicTime;
        }

        public String getClinicTime() {
            return clinicTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setRefusedReasons(String refusedReasons) {
            this.refusedReasons = refusedReasons;
        }

        public String getRefusedReasons() {
            return refusedReasons;
        }

        public void setRefundReasons(String refundReasons) {
            this.refundReasons = refundReasons;
        }

        public String getRefundReasons() {
            return refundReasons;
        }

        public void setUserHxAccount(String userHxAccount) {
            this.userHxAccount = userHxAccount;
        }

        public String getUserHxAccount() {
            return userHxAccount;
        }

        public void setDoctorsHxAccount(String doctorsHxAccount) {
            this.doctorsHxAccount = doctorsHxAccount;
        }

        public String getDoctorsHxAccount() {
            return doctorsHxAccount;
        }

        public void setUserHxH5Account(String userHxH5Account) {
            this.userHxH5Account = userHxH5Account;
        }

        public String getUserHxH5Account() {
            return userHxH5Account;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public void setIllnessAbstract(String illnessAbstract) {
            this.illnessAbstract = illnessAbstract;
        }

        public String getIllnessAbstract() {
            return illnessAbstract;
        }

        public void setIllnessSummary(String illnessSummary) {
            this.illnessSummary = illnessSummary;
        }

        public String getIllnessSummary() {
            return illnessSummary;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setUserAccountid(long userAccountid) {
            this.userAccountid = userAccountid;
        }

        public long getUserAccountid() {
            return userAccountid;
        }

        public void setClinicExpirationTime(String clinicExpirationTime) {
            this.clinicExpirationTime = clinicExpirationTime;
        }

        public String getClinicExpirationTime() {
            return clinicExpirationTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }

    }
}
