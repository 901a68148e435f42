package com.brameria.oasismedical.im.bean;

/**
 * 客服电话
 *
 */
public class CallDoctorBean {

    /***** 客服电话*********/
    public String servicePhone;
}
