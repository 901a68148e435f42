/*
 * One place for a chosen date: id, name, date and bookable times, all kept as plain strings.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室日历：所选日期可约的地点
 */
public class DoctorClinicListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String clinicid;
	/** 地点名称 */
	public String name;
	/** 日期 */
	public String setdate;
	/** 可约时间 */
	public String times;

}
