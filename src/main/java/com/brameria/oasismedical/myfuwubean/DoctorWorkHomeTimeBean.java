/*
 * Pairs one place's bookable dates with the slots of its first date, so both arrive in one object.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生工作室：某地点的可约日期和时间段（"results"对象）
 */
public class DoctorWorkHomeTimeBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 可约日期 */
	public List<DoctorDateListBean> doctorDateList;
	/** 第一个日期的时间段 */
	public List<DoctorTimeListBean> doctorTimeList;

}
