/*
 * Serializable holder for one card or service account record, with twenty-six public string fields
 * covering identity, balances, counts, dates, status flags and passwords. Values that look numeric
 * or boolean, such as balance, count and isOver, are kept as text, so callers convert them.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class MyServiceBean implements Serializable {

	/**
	 * A fixed id lets Java serialization read back instances written by an earlier build.
	 */
	private static final long serialVersionUID = 237661271L;
	public String accountid;
	public String activecode;
	public String activeddate;
	public String amounts;
	public String balance;
	public String balanceAmount;
	public String billStatus;
	public String cardid;
	public String cardname;
	public String cardno;
	public String clubcardType;
	public String costPerTime;
	public String count;
	public String createtime;
	public String delays;
	public String expireddate;
	public String givestatus;
	public String hours;
	public String id;
	public String imgurl;
	public String isEntityCard;
	public String isOver;
	public String password;
	public String passwordStatus;
	public String paypassword;
	public String unit;

	@Override
	public String toString() {
		return "MyServiceBean [accountid=" + accountid + ", activecode=" + activecode + ", activeddate=" + activeddate + ", amounts=" + amounts + ", balance=" + balance + ", balanceAmount="
				+ balanceAmount + ", cardname=" + cardname + ", clubcardType=" + clubcardType + ", costPerTime=" + costPerTime + ", createtime=" + createtime + ", delays=" + delays
				+ ", givestatus=" + givestatus + ", expireddate=" + expireddate + ", isOver=" + isOver + ", isEntityCard=" + isEntityCard + ", password=" + password + ", paypassword=" + paypassword
				+ ", unit=" + unit + ", id=" + id + ", imgurl=" + imgurl + ", cardno=" + cardno + "]";
	}

}
