/*
 * One row of a clinic list: the id and display strings for name, icon, address, phone, distance,
 * rating and featured departments, plus a selection flag.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 诊所列表的一项。isselect 只是列表界面的状态。
 */
public class ClinicListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Distance and star stay text here, so sorting or comparing them needs parsing first.
	 */
	public String clinicid;
	/** 诊所名称 */
	public String name;
	/** 图标 */
	public String head;
	public String address;
	public String phone;
	/** 距离 */
	public String distance;
	/** 星级 */
	public String star;
	/** 特色科室 */
	public String specDepts;
	/** 是否选中 */
	public boolean isselect = false;

}
