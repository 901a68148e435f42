/*
 * Serializable record of one balance entry whose fields, money and createtime included, are all
 * Strings, so they need parsing before arithmetic or comparison.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class BalanceDetailBean implements Serializable{

	private static final long serialVersionUID = -2485512607203727484L;
	public String balanceId;
	public String createtime;
	public String detailType;
	public String entry;
	public String money;
	public String serialNumber;
	public String status;
	public String title;
}
