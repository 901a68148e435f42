/*
 * One bookable date, given as weekday text, date text and the schedule id for that day.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室：某地点的可约日期
 */
public class DoctorDateListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 星期几 */
	public String date;
	/** 日期 */
	public String setdate;
	/** 排班id */
	public String roomid;

}
