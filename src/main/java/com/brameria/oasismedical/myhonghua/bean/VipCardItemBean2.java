/*
 * Holds one membership card record as plain public String fields, with a selection flag for list
 * screens. It is Serializable, so it can be passed whole between screens.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class VipCardItemBean2 implements Serializable{

	/**
	 * Fixed version id, so serialized copies keep matching this class as long as its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -3689258620256552771L;
	/**
	 * 账户id
	 */
	public String accountid;
	/**
	 * 激活码
	 */
	public String activecode;
	/**
	 * 激活时间
	 */
	public String activeddate;
	/**
	 * 总金额
	 */
	public String amounts;
	/**
	 * 余额
	 */
	public String balance;

	/**
	 * 卡名称
	 */
	public String cardname;

	/**
	 * 会员卡号
	 */
	public String cardno;
	/**
	 * 创建时间
	 */
	public String createtime;
	public String delays;
	/**
	 * 截止日期
	 */
	public String expireddate;
	/**
	 * 卡id
	 */
	public String id;

	/**
	 * 卡密码
	 */
	public String password;


	/**
	 * 手机号
	 */
	public String mobile;
	/**
	 * 卡类型
	 */
	public String clubcardType;
	public String count;

	/**
	 * 图片地址
	 */
	public String imgurl;

	/**
	 * 计时卡的总时间
	 */
	public String hours;

	/**
	 * Selection state for the screen only; it starts false on every new object and is not part of
	 * toString.
	 */
	public boolean isselect = false;


	@Override
	public String toString() {
		// Prints the fields from accountid through clubcardType; count, imgurl, hours and isselect
		// are left out.
		return "VipCardItemBean2 [accountid=" + accountid + ", activecode="
				+ activecode + ", activeddate=" + activeddate + ", amounts="
				+ amounts + ", balance=" + balance + ", cardname=" + cardname
				+ ", cardno=" + cardno + ", createtime="
				+ createtime + ", delays=" + delays + ", expireddate="
				+ expireddate + ", id=" + id + ", password="
				+ password  + ", mobile="
				+ mobile
				+ ", clubcardType=" + clubcardType + "]";
	}

}
