/*
 * Serializable record of String fields about an order and its staff, except stafftype, which is an
 * int.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class CancleCauseBean implements Serializable{
	
	private static final long serialVersionUID = 7230339867453409472L;

	public String award;
	public String chargemoney;
	public String homecarename;
	public String orderid;
	public String paystatus;
	public String preorderidstr;
	public String staffidstr;
	public String staffname;
	public int stafftype;

	
}
