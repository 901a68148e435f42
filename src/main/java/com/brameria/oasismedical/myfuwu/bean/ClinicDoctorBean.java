/*
 * Holds one doctor entry as plain text values plus two nested lists, and does nothing beyond
 * storing and returning what it is given. Every scalar is a String, including average, bookprice,
 * workyear and serviceCount, so any arithmetic or comparison must parse the text first and cope
 * with null or non-numeric values. The department and service lists are held by reference: the
 * getters return the same List object the setters received, so a caller's later changes show up in
 * this bean. Both nested types are Serializable, so the whole object graph can pass through Java
 * serialization.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 临床应用更多医生
 *
 *
 */
public class ClinicDoctorBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping any field changes that value, and previously serialized instances then
     * fail to load.
     */
    private String accountid;
    private String attitudetype;
    /**
     * Kept as text. Float.parseFloat throws on null or empty input, so callers must guard before
     * converting. The nested doctor beans in ClinicDoctorResultsBean hold this same name as a
     * float, so copying between the two types needs that parse.
     */
    private String average;
    private String bespeak;
    private String bookprice;
    private String clinicid;
    private String consult;
    private String deptname;
    /**
     * doctorIdStr and doctorid are two independent fields; setting one leaves the other unchanged.
     */
    private String doctorIdStr;
    private String doctorid;
    /**
     * enabled and enabled1 are separate values with nothing keeping them in step, and the same
     * holds for prof/prof1 and stafftype/stafftype1.
     */
    private String enabled;
    private String enabled1;
    private String expertise;
    private String homecareid;
    private String hosname;
    private String icon;
    private String interflow;
    private String intro;
    private String isstar;
    private String mapstatus;
    private String medeffect;
    private String mobile;
    private String name;
    private String phone;
    private String privateDoctor;
    private String prof;
    private String prof1;
    private String profname;
    private String rank;
    private String serviceCount;
    private String sexcode;
    private String stafftype;
    private String stafftype1;
    private String status;
    private String workyear;
    /**
     * Null until setDeptlist is called, so callers iterating it must check first. Its elements are
     * the nested DeptlistBean, not ClinicDoctorDeptNameListBean, even though both carry clinicid,
     * deptid and deptname.
     */
    private List<DeptlistBean> deptlist;
    /**
     * Uses this class's own nested DoctorServiceListsBean. The same-named nested types in
     * ClinicDoctorListBean and ClinicDoctorResultsBean are separate classes, so lists cannot be
     * assigned across them.
     */
    private List<DoctorServiceListsBean> doctorServiceLists;

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getAttitudetype() {
        return attitudetype;
    }

    public void setAttitudetype(String attitudetype) {
        this.attitudetype = attitudetype;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getBespeak() {
        return bespeak;
    }

    public void setBespeak(String bespeak) {
        this.bespeak = bespeak;
    }

    public String getBookprice() {
        return bookprice;
    }

    public void setBookprice(String bookprice) {
        this.bookprice = bookprice;
    }

    public String getClinicid() {
        return clinicid;
    }

    public void setClinicid(String clinicid) {
        this.clinicid = clinicid;
    }

    public String getConsult() {
        return consult;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getDoctorIdStr() {
        return doctorIdStr;
    }

    public void setDoctorIdStr(String doctorIdStr) {
        this.doctorIdStr = doctorIdStr;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled1() {
        return enabled1;
    }

    public void setEnabled1(String enabled1) {
        this.enabled1 = enabled1;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getHomecareid() {
        return homecareid;
    }

    public void setHomecareid(String homecareid) {
        this.homecareid = homecareid;
    }

    public String getHosname() {
        return hosname;
    }

    public void setHosname(String hosname) {
        this.hosname = hosname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInterflow() {
        return interflow;
    }

    public void setInterflow(String interflow) {
        this.interflow = interflow;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsstar() {
        return isstar;
    }

    public void setIsstar(String isstar) {
        this.isstar = isstar;
    }

    public String getMapstatus() {
        return mapstatus;
    }

    public void setMapstatus(String mapstatus) {
        this.mapstatus = mapstatus;
    }

    public String getMedeffect() {
        return medeffect;
    }

    public void setMedeffect(String medeffect) {
        this.medeffect = medeffect;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrivateDoctor() {
        return privateDoctor;
    }

    public void setPrivateDoctor(String privateDoctor) {
        this.privateDoctor = privateDoctor;
    }

    public String getProf() {
        return prof;
    }

    public void setProf(String prof) {
        this.prof = prof;
    }

    public String getProf1() {
        return prof1;
    }

    public void setProf1(String prof1) {
        this.prof1 = prof1;
    }

    public String getProfname() {
        return profname;
    }

    public void setProfname(String profname) {
        this.profname = profname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getSexcode() {
        return sexcode;
    }

    public void setSexcode(String sexcode) {
        this.sexcode = sexcode;
    }

    public String getStafftype() {
        return stafftype;
    }

    public void setStafftype(String stafftype) {
        this.stafftype = stafftype;
    }

    public String getStafftype1() {
        return stafftype1;
    }

    public void setStafftype1(String stafftype1) {
        this.stafftype1 = stafftype1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkyear() {
        return workyear;
    }

    public void setWorkyear(String workyear) {
        this.workyear = workyear;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<DeptlistBean> getDeptlist() {
        return deptlist;
    }

    /**
     * Keeps the caller's reference, so later changes to the passed list stay visible here; null is
     * stored as given.
     */
    public void setDeptlist(List<DeptlistBean> deptlist) {
        this.deptlist = deptlist;
    }

    public List<DoctorServiceListsBean> getDoctorServiceLists() {
        return doctorServiceLists;
    }

    public void setDoctorServiceLists(List<DoctorServiceListsBean> doctorServiceLists) {
        this.doctorServiceLists = doctorServiceLists;
    }

    /**
     * Static nested, so instances need no enclosing ClinicDoctorBean and can be built on their
     * own. It must stay Serializable, or serializing a bean with a non-empty deptlist fails.
     */
    public static class DeptlistBean implements Serializable {

        /**
         * accountid and clinicid reuse field names from the outer bean, but nothing here copies
         * them from, or checks them against, the outer values.
         */
        private String accountid;
        private String clinicid;
        private String consultationid;
        private String deptid;
        private String deptname;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getClinicid() {
            return clinicid;
        }

        public void setClinicid(String clinicid) {
            this.clinicid = clinicid;
        }

        public String getConsultationid() {
            return consultationid;
        }

        public void setConsultationid(String consultationid) {
            this.consultationid = consultationid;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }
    }

    /**
     * Static and Serializable for the same reasons as DeptlistBean. It is a distinct type from the
     * DoctorServiceListsBean classes in the other beans, despite identical fields.
     */
    public static class DoctorServiceListsBean implements Serializable {
        /**
         * canUse : 0 serviceName : 乐送服
         */

        private String canUse;
        private String serviceName;

        /**
         * Returns the raw text. A test against the sample value 0 needs a string comparison such
         * as "0".equals(getCanUse()), which also returns false instead of throwing when the flag
         * is null.
         */
        public String getCanUse() {
            return canUse;
        }

        public void setCanUse(String canUse) {
            this.canUse = canUse;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
