/*
 * Serializable detail of one order. It repeats the list item's order fields (order_no,
 * order_status, service_intro, tradeno, trantype), reuses MyIndentBean.DoctorBean for the doctor,
 * and adds times, price, service length, refuse reason and a nested DiseaseBean for the patient.
 * All scalar values are Strings with no parsing or validation, so callers compare and convert
 * codes and numbers themselves. Nested objects and the picture list stay null until their setters
 * are called.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 私人医生订单详情：订单、医生与病情信息。
 * service_type：1月 2季 3半年 4年
 */
public class PrivateDoctorOrderDetailBean implements Serializable {

    /**
     * Fixed stream id; keep it unless old serialized copies should stop loading.
     */
    private static final long serialVersionUID = 1L;

    private String order_no;
    /**
     * Same "0" to "7" status codes as MyIndentBean, e.g. "3" for refused.
     */
    private String order_status;
    private String service_intro;
    private String tradeno;
    private String trantype;
    private String ctime;
    /**
     * Text, not a number; parse before any sum or comparison, since as strings "10" sorts before
     * "9".
     */
    private String price;
    private String pay_time;
    /**
     * One of "1" to "4" per the class comment, e.g. "2" for a quarter.
     */
    private String service_type;
    private String starttime;
    /**
     * Held as received; nothing here checks that it falls after starttime.
     */
    private String endtime;
    private String refuse_reason;
    /**
     * Shared doctor type, so list and detail data expose doctor fields the same way.
     */
    private MyIndentBean.DoctorBean doctor;
    /**
     * Nested patient data; DiseaseBean is Serializable too, so the whole detail serializes as one
     * object graph.
     */
    private DiseaseBean disease;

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

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public MyIndentBean.DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(MyIndentBean.DoctorBean doctor) {
        this.doctor = doctor;
    }

    public DiseaseBean getDisease() {
        return disease;
    }

    public void setDisease(DiseaseBean disease) {
        this.disease = disease;
    }

    /**
     * 患者病情信息；sex 1001男 1002女，pictures 为病情图片地址
     */
    public static class DiseaseBean implements Serializable {

        /**
         * Own stream id for the nested class, separate from the outer class's id.
         */
        private static final long serialVersionUID = 1L;

        private String patientname;
        private String age;
        /**
         * A code string, "1001" or "1002" per the class comment, not a display label.
         */
        private String sex;
        private String provice;
        private String city;
        private String area;
        private String mobile;
        private String description;
        private String duration;
        /**
         * Text value, not a boolean, so compare it as a string.
         */
        private String is_visited;
        private String situation;
        /**
         * Null until setPictures is called, so check before iterating.
         */
        private List<String> pictures;

        public String getPatientname() {
            return patientname;
        }

        public void setPatientname(String patientname) {
            this.patientname = patientname;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getProvice() {
            return provice;
        }

        public void setProvice(String provice) {
            this.provice = provice;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getIs_visited() {
            return is_visited;
        }

        public void setIs_visited(String is_visited) {
            this.is_visited = is_visited;
        }

        public String getSituation() {
            return situation;
        }

        public void setSituation(String situation) {
            this.situation = situation;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }
    }
}
