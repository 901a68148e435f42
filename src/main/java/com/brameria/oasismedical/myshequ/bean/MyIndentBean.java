/*
 * Serializable holder for one order row, with a nested Serializable DoctorBean for the doctor.
 * Every field, order_status included, is a String, so status checks compare text: "2" means in
 * service, not the int 2. Values enter and leave only through plain getters and setters, and
 * nothing is validated.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

/**
 * 私人医生订单列表的一项（我的----订单）。
 * order_status：0待付款 1申请中 2服务中 3已拒绝 4已结束 5已过期 6退款中 7已退款
 */
public class MyIndentBean implements Serializable {

    /**
     * Fixed stream id; serialized copies only load back while this stays equal, so change it only
     * on purpose.
     */
    private static final long serialVersionUID = 1L;

    private String order_no;
    /**
     * One of "0" to "7" as listed above, e.g. "5" means expired.
     */
    private String order_status;
    private String service_intro;
    private String tradeno;
    private String trantype;
    /**
     * Must stay Serializable, or serializing the whole order fails at this field.
     */
    private DoctorBean doctor;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getService_intro() {
        return service_intro;
    }

    public void setService_intro(String service_intro) {
        this.service_intro = service_intro;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * 订单中的医生信息
     */
    public static class DoctorBean implements Serializable {

        /**
         * DoctorBean is also the doctor type inside PrivateDoctorOrderDetailBean, so changing its
         * fields changes both list and detail data.
         */
        private static final long serialVersionUID = 1L;

        private String doctorid;
        private String name;
        private String grade;
        /**
         * Text like every other field, so any arithmetic on it needs parsing first.
         */
        private String workyear;
        private String hospital;
        private String department;
        private String mobile;
        private String headimg;

        public String getDoctorid() {
            return doctorid;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getWorkyear() {
            return workyear;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
