/*
 * Holds one clinic's details as public string fields, plus isselect, the only boolean, which
 * starts false. The fixed serialVersionUID stops Java serialization from rejecting a stored copy
 * just because the class was recompiled.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ClinicItemBean implements Serializable {
	/**
	 * 诊所列表的item
	 */
	private static final long serialVersionUID = 2142101164636658043L;
	public String address;//诊所地址
	public String clinicAddress;
	public String clinicDistance;
	public String clinicName;
	public String clinicPic;
	public String clinicid;//诊所域
	public String distance;
	public String hosid;//父域
	public String name;//诊所名字
	public String phone;//诊所电话
	
	public boolean isselect;//插入字段，在确认预约时，点击选择诊所时用。
}
