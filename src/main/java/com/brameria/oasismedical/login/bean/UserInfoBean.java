/*
 * Mutable user bean whose private fields are reached only through plain getters and setters.
 * Unlike UserInfo, ids and flags are numbers: long accountid and customerid, and int id,
 * invitercode, vip, frompf and status. Times and text stay as strings. accountid and customerid
 * each have a String twin, accountidstr and customeridstr, which is set separately and is never
 * derived from the number here. No accessor checks or converts a value.
 */
package com.brameria.oasismedical.login.bean;

public class UserInfoBean {
	/**
	 * A long holds ids beyond int range; the primitive default of 0 means an unset id cannot be
	 * told apart from a real 0.
	 */
	private long accountid;
	private String accountidstr;
	private int id;
	
	/**
	 * Stored as an int, so leading zeros are lost: a code of 007 reads back as 7.
	 */
	private int invitercode;


	private String iconpath;
	private String captfailtime; // 验证码生成时间
	/**
	 * Like status and frompf, this reads back as 0 when never set.
	 */
	private int vip;

	private String updatetime;
	private String createtime; // 创建时间

	private String password;
	private int frompf;
	private int status; // 用户状态
	private String captcha; // 验证码
	private String truename;

	private String mobile;
	private String name;
	private long customerid;
	private String customeridstr;

	public void setCaptfailtime(String captfailtime) {
		this.captfailtime = captfailtime;
	}

	public String getCaptfailtime() {
		return captfailtime;
	}

	public void setIconpath(String iconpath) {
		this.iconpath = iconpath;
	}

	public String getIconpath() {
		return iconpath;
	}

	public void setAccountid(long accountid) {
		this.accountid = accountid;
	}

	public long getAccountid() {
		return accountid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setInvitercode(int invitercode) {
		this.invitercode = invitercode;
	}

	public int getInvitercode() {
		return invitercode;
	}

	public void setCustomeridstr(String customeridstr) {
		this.customeridstr = customeridstr;
	}

	public String getCustomeridstr() {
		return customeridstr;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getVip() {
		return vip;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getTruename() {
		return truename;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setFrompf(int frompf) {
		this.frompf = frompf;
	}

	public int getFrompf() {
		return frompf;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCustomerid(long customerid) {
		this.customerid = customerid;
	}

	public long getCustomerid() {
		return customerid;
	}

	public void setAccountidstr(String accountidstr) {
		this.accountidstr = accountidstr;
	}

	public String getAccountidstr() {
		return accountidstr;
	}


	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
