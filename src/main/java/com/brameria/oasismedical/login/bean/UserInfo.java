/*
 * Serializable record of a user in which every value is a String: account and identity fields,
 * captcha data, device and app details, company and inviter codes, birth data, and a nested bill
 * item. All fields are public and are assigned directly with no checks, so readers get whatever
 * was last assigned or null.
 */
package com.brameria.oasismedical.login.bean;

import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = 7186526560446769302L;

	public String id;
	public String accountid;
	public String name;
	public String truename;
	public String password;
	public String mobile;
	public String captcha; // 验证码
	public String captfailtime; // 验证码生成时间
	public String iconpath; // 头像
	public String email; // 用户邮箱
	public String stauts; // 用户状态
	/**
	 * Two creation timestamps sit side by side, creatime here and createtime further down, and
	 * each is set separately.
	 */
	public String creatime;
	public String updatetime;

	public String appkey;
	public String imei;
	public String os;
	public String osversion;
	public String appversion;
	public String protocolver;
	public String crcstring;
	public String comment;
	public String customerid;
	public String enname;
	public String vip;
	public String companyid; // 公司id
	public String invitercode;// 邀请码
	public String serviceaddr;
	
	
	public String birthday;//出生日期
	/**
	 * Age is a field of its own and is not derived from birthday anywhere in this class.
	 */
	public String age;//年龄
	public String sexcode;//性别

	public String createtime; // 创建时间
	public ZhiFuMingXiItemBean bill;

	/**
	 * Prints every field except birthday, age, sexcode and createtime; bill is rendered through
	 * its own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "UserInfo [id=" + id + ", accountid=" + accountid + ", name=" + name + ", truename=" + truename
				+ ", password=" + password + ", mobile=" + mobile + ", captcha=" + captcha + ", captfailtime="
				+ captfailtime + ", iconpath=" + iconpath + ", email=" + email + ", stauts=" + stauts + ", creatime="
				+ creatime + ", updatetime=" + updatetime + ", appkey=" + appkey + ", imei=" + imei + ", os=" + os
				+ ", osversion=" + osversion + ", appversion=" + appversion + ", protocolver=" + protocolver
				+ ", crcstring=" + crcstring + ", comment=" + comment + ", customerid=" + customerid + ", enname="
				+ enname + ", vip=" + vip + ", companyid=" + companyid + ", invitercode=" + invitercode
				+ ", serviceaddr=" + serviceaddr + ", bill=" + bill + "]";
	}

	

}
