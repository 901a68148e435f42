/*
 * Serializable price option with a flag that marks it as selected.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class GetPhoneDoctorTypeBean implements Serializable{
	private static final long serialVersionUID = 7230339867453409472L;
	public String price; // 价格
	public String specification; // 类型
	public String specificationtype;//  类型  1.护理预约，2.危重急救 3.私人订单
	public String id;
	/**
	 * Starts false, so every new option begins unselected.
	 */
	public boolean state; // 是否选种
	
	

}
