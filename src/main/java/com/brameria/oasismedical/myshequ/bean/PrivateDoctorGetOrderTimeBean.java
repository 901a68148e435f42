package com.brameria.oasismedical.myshequ.bean;

/**
 *家庭医生接单时间
 *
 */
public class PrivateDoctorGetOrderTimeBean {
	String data;
}
