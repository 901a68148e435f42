/*
 * Gathers a patient's name, sex code, birthday, blood type, mobile and ID card number as public
 * strings. The class does no formatting or checking.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 就诊人的健康档案基本信息（"data"对象），用于完善健康档案时回填。
 */
public class MyselfInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 真实姓名 */
	public String realname;
	/** 性别代码 */
	public String sexcode;
	public String birthday;
	/** 血型 */
	public String bloodtype;
	public String mobile;
	/** 身份证号 */
	public String idCard;

}
