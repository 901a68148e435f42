/*
 * Serializable record of card data in which balance is the only int field; prices, total and every
 * time field are kept as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class BcakCardDataBean implements Serializable{
	
	private static final long serialVersionUID = 7230339867453409472L;

	public String id;
	/**价格*/
	public String orderprice;
	/**标题*/
	public String title;
	/**时间*/
	public String createtime;
	/**钱*/
	public int balance;
	/**
	 * total is a String while balance is an int, so combining them needs a parse first.
	 */
	public String total;
	/**标题*/
	public String propertyname;
	public String statusStr;
	public String status;
	public String cardid;
	public String bookdate;
	public String createtimes;
	public String starttime;
	public String endtime;
	public String flg;
	public String cardno;
	

	

	
}
