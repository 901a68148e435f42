/*
 * Same shape as the calendar slot: start time, slot id and an int fee that defaults to 0.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室：某日期的可约时间段
 */
public class DoctorTimeListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 开始时间 */
	public String begintime;
	/** 时间段id */
	public String id;
	/** 费用 */
	public int fee;

}
