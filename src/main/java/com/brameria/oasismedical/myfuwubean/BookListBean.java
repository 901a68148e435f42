/*
 * Public string fields hold the place id, its name and the nearest date it can be booked.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室：可预约地点（"results"数组的一项）
 */
public class BookListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String clinicid;
	/** 地点名称 */
	public String name;
	/** 最近可约日期 */
	public String setdate;

}
