package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室日历：某一天的预约情况
 */
public class DoctorCalendarListBean implements Serializable {

	/**
	 * Change this only when the fields change in a serialization-incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/** 1 可约（红点），0 不可约（绿点） */
	public int bookedflag;
	/** 日期，格式 yyyy-MM-dd HH:mm:ss */
	public String setdate;

}
