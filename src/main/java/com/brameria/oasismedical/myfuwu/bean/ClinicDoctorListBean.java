/*
 * Holds one doctor entry for a list as public fields, mostly Strings, plus a list of menu-like
 * ServicelistBean entries and a list of service flags. Scalars are read and written directly on
 * the fields. Only the two lists also have getter/setter pairs, and these return and store the
 * same List reference without copying.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class ClinicDoctorListBean implements Serializable {
    private static final long serialVersionUID = 4720355309551594085L;
    public String average;
    public String doctorid;
    public String doctorname;
    public String clinicid;
    public String head;
    public String profname;
    public String deptname;
    public String intro;
    public String workyear;
    public String hispotal;
    public String bespeak;
    public String attitudetype;
    public String medeffect;
    public String doctoridStr;
    public String expertise;
    /**
     * Typed as this class's own nested DoctorServiceListsBean, which cannot be assigned to or from
     * the same-named classes in ClinicDoctorBean or ClinicDoctorResultsBean.
     */
    public List<DoctorServiceListsBean> doctorServiceListsBean;

    public List<ServicelistBean> servicelist;

    public static class ServicelistBean implements Serializable {

        /**
         * id and sort are ints, so an entry that never had them set reads 0, the same as a real 0.
         */
        public int id;
        public String menuname;
        public String menuicon;
        public String menuicondisable;
        public int sort;
        public String city;
        public String clienttype;
        public String iscomm;
        public String isuse;
        public String menustatus;
        public String note;
        public String createtime;
        public String menuurl;
        public String parainfo;
        public String signforclient;
    }

    public List<DoctorServiceListsBean> getDoctorServiceListsBean() {
        return doctorServiceListsBean;
    }

    public void setDoctorServiceListsBean(List<DoctorServiceListsBean> doctorServiceListsBean) {
        this.doctorServiceListsBean = doctorServiceListsBean;
    }

    public List<ServicelistBean> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<ServicelistBean> servicelist) {
        this.servicelist = servicelist;
    }

    /**
     * Static nested and Serializable, so a list element can be created and serialized without any
     * enclosing instance.
     */
    public static class DoctorServiceListsBean implements Serializable {
        /**
         * canUse : 0 serviceName : 乐送服
         */

        private String serviceName;
        private String canUse;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getCanUse() {
            return canUse;
        }

        public void setCanUse(String canUse) {
            this.canUse = canUse;
        }
    }
}
