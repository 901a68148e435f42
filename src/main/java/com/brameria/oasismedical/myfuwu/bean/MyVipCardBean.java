/*
 * Holds one membership card's number, name, owner account, dates, balance and total, all as
 * unparsed Strings that callers set directly.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 我的会员卡实体类
 *
 */
public class MyVipCardBean implements Serializable{
	
	public String id;
	public String cardno; 
	public String cardname; 
	public String accountid; 
	public String activeddate; 
	public String balance; 
	public String expireddate;
	
	/***
	 * 总次数
	 * **/
	public String   total;
	
	
	
}
