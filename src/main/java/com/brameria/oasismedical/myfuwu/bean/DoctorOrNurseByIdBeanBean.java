/*
 * Serializable record of one booking entry for a doctor or nurse, with every value kept as a
 * String.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 查询多个医护
 * 
 * 
 */
public class DoctorOrNurseByIdBeanBean implements Serializable {
	/**
	   "id":"预约流水ID",
	   "bookedtime":"预约时间",
	   "staffid":"医护ID",
	   "bookedflag":"预约时间段（1.上午；2.下午；3.晚上）"
	 */
	private static final long serialVersionUID = 2903404414670007802L;
	
	public String  id;//"id": "ID",
	public String  bookedtime;//"bookedtime": "预约时间",
	public String  staffid;//"staffid": "医护ID",
	/**
	 * bookedflag is stored as text, so the afternoon period arrives as the String "2" and callers
	 * must compare or parse it themselves.
	 */
	public String  bookedflag;//"bookedflag": "预约时间段（1.上午；2.下午；3.晚上）",
	
	
	@Override
	public String toString() {
		return "DoctorOrNurseByIdBeanBean [id=" + id + ", bookedtime="
				+ bookedtime + ", staffid=" + staffid + ", bookedflag="
				+ bookedflag + "]";
	}
	
	
}
