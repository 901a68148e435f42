/*
 * Holds one doctor's scheduling entry: identity, department, doctor type and its description,
 * booking price, fee, schedule id, booked status and a selection flag. Most fields are private
 * behind getters and setters. staffid, workyear, profname and isselected are public and also have
 * accessors, so a direct write and a setter call change the same value. workyear and bookedstatus
 * are ints and read 0 until set.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ClinicSchedulingBean implements Serializable {
	private static final long serialVersionUID = -8873094745340131826L;
	private String id; // 诊所域
	private String deptname; // 科室
	public String staffid;
	private String type;  //医生类型
	private String typestr; //医生类型描述
	private String name;  // 诊所名字
	/**
	 * As a public int, workyear defaults to 0, so an unset value cannot be told apart from zero
	 * years.
	 */
	public  int workyear;
	private String bookprice;  //预约价格
	private String headUrl;
	private String personnum;  //预约人数，只是一个变量，并无实际意义。
	public String profname;//职称
	public String getProfname() {
		return profname;
	}

	public void setProfname(String profname) {
		this.profname = profname;
	}

	/**
	 * isselected() and isIsselected() both return the same field; setIsselected is the only setter
	 * method for it.
	 */
	public boolean isselected() {
		return isselected;
	}

	public String getStaffid() {
		return staffid;
	}

	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	public int getWorkyear() {
		return workyear;
	}
	public void setWorkyear(int workyear) {
		this.workyear = workyear;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBookprice() {
		return bookprice;
	}
	public void setBookprice(String bookprice) {
		this.bookprice = bookprice;
	}
	public String getPersonnum() {
		return personnum;
	}
	public void setPersonnum(String personnum) {
		this.personnum = personnum;
	}
	public boolean isIsselected() {
		return isselected;
	}
	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}
	public String getTypestr() {
		return typestr;
	}
	public void setTypestr(String typestr) {
		this.typestr = typestr;
	}
	/**
	 * Defaults to false, so a new entry starts unselected until setIsselected or a direct write
	 * changes it.
	 */
	public boolean isselected;  // 插入字段，当需要选择诊所时用。
	public String getAccountid() {
		return accountid;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getScheduleid() {
		return scheduleid;
	}
	public void setScheduleid(String scheduleid) {
		this.scheduleid = scheduleid;
	}
	/**
	 * Prints bookedstatus as its int value and isselected as true or false, alongside the string
	 * fields.
	 */
	@Override
	public String toString() {
		return "ClinicSchedulingBean [id=" + id + ", deptname=" + deptname
				+ ", type=" + type + ", typestr=" + typestr + ", bookedstatus="+ bookedstatus + ", name=" + name + ", bookprice="
				+ bookprice + ", personnum=" + personnum + ", isselected="
				+ isselected + ", accountid=" + accountid + ", fee=" + fee
				+ ", scheduleid=" + scheduleid + "]";
	}
	private String accountid;
	private String fee;        //费用
	private String scheduleid; //预约号
	/**
	 * An int, so an entry never assigned a status reads as 0.
	 */
	private int bookedstatus;//是否预约
	public int getBookedstatus() {
		return bookedstatus;
	}
	public void setBookedstatus(int bookedstatus) {
		this.bookedstatus = bookedstatus;
	}
	/**
	 * getSerialVersionUID and getSerialversionuid return the same constant; the two names differ
	 * only in capitalization.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
