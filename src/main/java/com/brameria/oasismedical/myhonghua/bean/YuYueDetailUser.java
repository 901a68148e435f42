package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * The customer section of an appointment detail.
 */
public class YuYueDetailUser implements Serializable {

	private static final long serialVersionUID = 8274650543085655539L;
	public String customername;
	/**
	 * "1" for male and "2" for female, kept as text.
	 */
	public String customersexcode;
	public String customermobile;
	public String bookaddress;
	public String customerbirthday;
/*	customername	String	用户名
	customersexcode	String	用户性别	1-男，2-女
	customermobile	String	用户手机号
	bookaddress	String	地址
	customerbirthday	String	生日*/
}
