/*
 * Wraps a result holding two doctor lists: a star list of StarDoctorListBean and a general list of
 * the nested ClinicDoctorBean, each element carrying its own department and service sublists. Both
 * lists are public fields, and each accessor pair reads and writes the same field under a
 * different name, so field access and accessors always see the same list. Every nested doctor and
 * sublist class is an inner (non-static) class, so each instance is tied to an enclosing object
 * and is created as outer.new Inner(). Java serialization of an element also writes that enclosing
 * object, which succeeds here because each enclosing class is Serializable.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class ClinicDoctorResultsBean implements Serializable {
    /**
     * Public, and also reachable through getStarDoctorListBeen/setStarDoctorListBeen. It is null
     * until assigned, so callers must check it before iterating.
     */
    public List<StarDoctorListBean> starDoctorList;
    /**
     * Inside ClinicDoctorResultsBean the element type resolves to the nested ClinicDoctorBean,
     * because a member class shadows the top-level ClinicDoctorBean of the same package. The two
     * are unrelated types, so a List of the top-level bean cannot be assigned here.
     */
    public List<ClinicDoctorBean> doctorsList;
    /**
     * Reads doctorsList under a different name: JavaBeans introspection derives the property
     * clinicDoctorBeen from this pair, while field-based mapping sees doctorsList.
     */
    public List<ClinicDoctorBean> getClinicDoctorBeen() {
        return doctorsList;
    }

    /**
     * Replaces the list by reference; the caller's object becomes what both doctorsList and
     * getClinicDoctorBeen expose, and null clears it.
     */
    public void setClinicDoctorBeen(List<ClinicDoctorBean> clinicDoctorBeen) {
        this.doctorsList = clinicDoctorBeen;
    }

    /**
     * Returns the starDoctorList field itself, so changes to the returned list alter this result
     * object.
     */
    public List<StarDoctorListBean> getStarDoctorListBeen() {
        return starDoctorList;
    }

    /**
     * Stores the argument in starDoctorList without copying; passing null clears the star list.
     */
    public void setStarDoctorListBeen(List<StarDoctorListBean> starDoctorListBeen) {
        this.starDoctorList = starDoctorListBeen;
    }

    /**
     * 名医推荐医生实体类
     */
    public class StarDoctorListBean implements Serializable {


        /**
         * The fields match the nested ClinicDoctorBean below except that this class has no status
         * field. Both classes carry usertype, which the top-level ClinicDoctorBean lacks.
         */
        private String accountid;
        /**
         * A primitive float, unlike the String average of the top-level ClinicDoctorBean. An unset
         * value reads 0.0f, so a doctor with no value and one with 0 look the same. Converting
         * from the top-level bean needs Float.parseFloat, which throws on null or empty text.
         */
        private float average;
        private String bespeak;
        /**
         * Kept as a String even though average in the same class is a float; no conversion or
         * validation happens here.
         */
        private String bookprice;
        private String clinicid;
        private String consult;
        private String deptname;
        /**
         * doctorIdStr and doctorid are independent; setting one does not update the other.
         */
        private String doctorIdStr;
        private String doctorid;
        /**
         * enabled and enabled1, like prof/prof1 and stafftype/stafftype1, are separate fields with
         * nothing keeping them consistent.
         */
        private String enabled;
        private String enabled1;
        private String expertise;
        private String homecareid;
        private String hosname;
        private String icon;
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
        /**
         * usertype exists only on the nested beans inside ClinicDoctorResultsBean, so it is lost
         * when a doctor is copied into the top-level ClinicDoctorBean.
         */
        private String usertype;
        private String workyear;
        private String attitudetype;
        private String interflow;
        private String intro;
        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getAttitudetype() {
            return attitudetype;
        }

        public void setAttitudetype(String attitudetype) {
            this.attitudetype = attitudetype;
        }

        public String getMedeffect() {
            return medeffect;
        }

        public void setMedeffect(String medeffect) {
            this.medeffect = medeffect;
        }


        /**
         * $ref : ...
         */

        private List<DeptlistBean> deptlist;
        /**
         * canUse : 1 serviceName : 乐送服
         */

        private List<DoctorServiceListsBean> doctorServiceLists;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        /**
         * Returns the primitive, so there is no null case; an unset rating comes back as 0.0f.
         */
        public float getAverage() {
            return average;
        }

        /**
         * Stored at float precision. For example, setAverage(4.7f) stores the nearest float, and
         * average == 4.7 against a double literal is false. Compare against 4.7f or use a
         * tolerance.
         */
        public void setAverage(float average) {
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

        public String etPrivateDoctor() {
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

        public String getWorkyear() {
            return workyear;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }

        /**
         * Each element holds only a $ref string, not the department fields carried by
         * ClinicDoctorBean.DeptlistBean further down.
         */
        public List<DeptlistBean> getDeptlist() {
            return deptlist;
        }

        /**
         * Keeps the caller's list reference without copying; null is stored as given.
         */
        public void setDeptlist(List<DeptlistBean> deptlist) {
            this.deptlist = deptlist;
        }

        /**
         * Elements are this class's own inner DoctorServiceListsBean, a different type from the
         * one inside the nested ClinicDoctorBean, even though both have canUse and serviceName.
         */
        public List<DoctorServiceListsBean> getDoctorServiceLists() {
            return doctorServiceLists;
        }

        public void setDoctorServiceLists(List<DoctorServiceListsBean> doctorServiceLists) {
            this.doctorServiceLists = doctorServiceLists;
        }

        /**
         * Inner class, so a new element needs an existing doctor, e.g. star.new DeptlistBean(),
         * and serializing the element also writes that enclosing StarDoctorListBean.
         */
        public class DeptlistBean implements Serializable {
            /**
             * The only field, a single String; no department id or name is stored in this class.
             */
            private String $ref;

            /**
             * The accessor names contain $, which Java allows in identifiers, so the derived bean
             * property name is $ref.
             */
            public String get$ref() {
                return $ref;
            }

            public void set$ref(String $ref) {
                this.$ref = $ref;
            }
        }

        /**
         * Same two String fields as the other DoctorServiceListsBean classes. As an inner class,
         * though, each instance is bound to one StarDoctorListBean and must be created through it.
         */
        public class DoctorServiceListsBean implements Serializable {
            private String canUse;
            private String serviceName;

            /**
             * Returns text, so a flag check is a string comparison such as
             * "1".equals(getCanUse()), which yields false rather than throwing when the value is
             * null.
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

    /**
     * 临床应用更多医生实体类
     */
    public class ClinicDoctorBean implements Serializable {


        /**
         * Carries the same fields as StarDoctorListBean plus status. Every value is stored exactly
         * as received, with no checks.
         */
        private String accountid;
        private String attitudetype;
        /**
         * A float here as in StarDoctorListBean, so a value copied from the top-level
         * ClinicDoctorBean must first be parsed from its String average.
         */
        private float average;
        private String bespeak;
        private String bookprice;
        private String clinicid;
        private String consult;
        private String deptname;
        private String doctorIdStr;
        private String doctorid;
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
        /**
         * status exists on this nested bean and the top-level ClinicDoctorBean but not on
         * StarDoctorListBean, so it is dropped when a general-list doctor is copied into the star
         * type.
         */
        private String status;
        private String usertype;
        private String workyear;
        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        /**
         * Its DeptlistBean carries accountid, clinicid, consultationid, deptid and deptname,
         * unlike StarDoctorListBean's, which holds only $ref; the two inner types share a simple
         * name but are unrelated.
         */
        private List<DeptlistBean> deptlist;
        /**
         * canUse : 0
         * serviceName : 乐送服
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

        /**
         * Returns 0.0f when average was never set, because the primitive field defaults to zero.
         */
        public float getAverage() {
            return average;
        }

        /**
         * Stored at float precision, so 3.1f and a double 3.1 do not compare equal.
         */
        public void setAverage(float average) {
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
         * Returns the stored reference, so callers mutate this bean's list directly; it is null
         * until setDeptlist is called.
         */
        public List<DeptlistBean> getDeptlist() {
            return deptlist;
        }

        /**
         * Stores the list without copying; null is kept as given.
         */
        public void setDeptlist(List<DeptlistBean> deptlist) {
            this.deptlist = deptlist;
        }

        /**
         * Returns the live list of inner DoctorServiceListsBean elements; it is null until set.
         */
        public List<DoctorServiceListsBean> getDoctorServiceLists() {
            return doctorServiceLists;
        }

        /**
         * Keeps the caller's reference, so later additions to the passed list appear here.
         */
        public void setDoctorServiceLists(List<DoctorServiceListsBean> doctorServiceLists) {
            this.doctorServiceLists = doctorServiceLists;
        }

        /**
         * Inner class nested two levels deep. An element is built as doctor.new DeptlistBean(),
         * where doctor came from results.new ClinicDoctorBean(). Java serialization of one element
         * therefore writes both enclosing objects along with it.
         */
        public class DeptlistBean implements Serializable {
            /**
             * accountid and clinicid reuse the outer doctor's field names, but nothing keeps them
             * equal to the enclosing bean's values.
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
         * Bound to an enclosing ClinicDoctorBean. It is not interchangeable with
         * StarDoctorListBean.DoctorServiceListsBean or with the static versions in the top-level
         * ClinicDoctorBean and ClinicDoctorListBean.
         */
        public class DoctorServiceListsBean implements Serializable {
            private String canUse;
            private String serviceName;

            /**
             * Returns the raw flag text. With the sample value 0, "0".equals(getCanUse()) is true,
             * and the same call on a null flag gives false instead of throwing.
             */
            public String getCanUse() {
                return canUse;
            }

            public void setCanUse(String canUse) {
                this.canUse = canUse;
            }

            /**
             * Returns the stored name unchanged; it is null if never set.
             */
            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }
        }
    }

}
