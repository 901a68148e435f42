/*
 * Mutable bean carrying a single doctor id string, with a getter and a setter.
 */
package com.brameria.oasismedical.im.bean;

/**
 * 私人医生获取 用户详情
 *
 */
public class PrivateDoctorGetUserInfoBean {

    /***** 医生id*********/
    private String doctorId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
