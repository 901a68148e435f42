/*
 * Holds one schedule slot: weekday and date, morning and afternoon times, capacity and bookings,
 * clinic, begin and end times, status codes and a selection flag. Int fields start at 0 and
 * isselected at false. Every field is a String, int or boolean, so clone returns a field-by-field
 * copy with no mutable object shared with the original. Changing a field on the copy never changes
 * the source bean.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class YiShengRiChengBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 608191027788936173L;
	public String id;
	public String weekday;// 星期
	public String amtime;// 上午
	public String pmtime;// 下午
	public String settime;// 时间段 上午或下午
	/**
	 * A String code, so checks compare "1" or "2" as text.
	 */
	public String type; // 1=视频,2=文字图片
	/**
	 * Int, so an unset count reads 0 rather than null.
	 */
	public int personnum;// 可以预约人数
	public int bookednum;// 已经预约人数
	public String address;
	public int bookedstatus;// 已经预约的状态
	public String setdateformat;
	public String scheduleid;
	public String setdate;
	public int bookstatus;
	/**
	 * An int, unlike the String id fields, so a textual clinic id must be parsed before it is
	 * stored here.
	 */
	public int clinicid;
	public String clinicname;
	
	public String settimes;
	public int stafftype;
	public String accountid;
	/**
	 * Stored in the bean itself, so a clone starts with the selection value it had when cloned;
	 * after that the two can change independently.
	 */
	public boolean isselected;
	public String theme;
	public int catalog;
	public String preorderid;
	public String begintime;
	public String endtime;
	public String comment;
	public String position;
	public String createtime;
	public String updatetime;
	public String splittime;
	/**
	 * Int, reads 0 until set.
	 */
	public int flag;
	public String weekcode;
	public String stafftname;
	public String startbooktime;
	public String typestr;

	@Override
	public String toString() {
		// Prints fields up to flag; weekcode, stafftname, startbooktime and typestr are not
		// included.
		return "YiShengRiChengBean [id=" + id + ", weekday=" + weekday
				+ ", amtime=" + amtime + ", pmtime=" + pmtime + ", settime="
				+ settime + ", type=" + type + ", personnum=" + personnum
				+ ", bookednum=" + bookednum + ", address=" + address
				+ ", bookedstatus=" + bookedstatus + ", setdateformat="
				+ setdateformat + ", scheduleid=" + scheduleid + ", setdate="
				+ setdate + ", bookstatus=" + bookstatus + ", clinicid="
				+ clinicid + ", clinicname=" + clinicname + ", settimes="
				+ settimes + ", stafftype=" + stafftype + ", accountid="
				+ accountid + ", isselected=" + isselected + ", theme=" + theme
				+ ", catalog=" + catalog + ", preorderid=" + preorderid
				+ ", begintime=" + begintime + ", endtime=" + endtime
				+ ", comment=" + comment + ", position=" + position
				+ ", createtime=" + createtime + ", updatetime=" + updatetime 
				+ ", splittime=" + splittime + ", flag=" + flag + "]";
	}

	/**
	 * Each getter and setter below reads or writes its public field directly, with no checks.
	 * weekcode, stafftname, startbooktime and typestr have no accessors and are reached only as
	 * public fields.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSetdateformat() {
		return setdateformat;
	}

	public void setSetdateformat(String setdateformat) {
		this.setdateformat = setdateformat;
	}

	public String getClinicname() {
		return clinicname;
	}

	public void setClinicname(String clinicname) {
		this.clinicname = clinicname;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public int getCatalog() {
		return catalog;
	}

	public void setCatalog(int catalog) {
		this.catalog = catalog;
	}

	public String getPreorderid() {
		return preorderid;
	}

	public void setPreorderid(String preorderid) {
		this.preorderid = preorderid;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getSplittime() {
		return splittime;
	}

	public void setSplittime(String splittime) {
		this.splittime = splittime;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getAmtime() {
		return amtime;
	}

	public void setAmtime(String amtime) {
		this.amtime = amtime;
	}

	public String getPmtime() {
		return pmtime;
	}

	public void setPmtime(String pmtime) {
		this.pmtime = pmtime;
	}

	public String getSettime() {
		return settime;
	}

	public void setSettime(String settime) {
		this.settime = settime;
	}

	public int getPersonnum() {
		return personnum;
	}

	public void setPersonnum(int personnum) {
		this.personnum = personnum;
	}

	public int getBookednum() {
		return bookednum;
	}

	public void setBookednum(int bookednum) {
		this.bookednum = bookednum;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getBookedstatus() {
		return bookedstatus;
	}

	public void setBookedstatus(int bookedstatus) {
		this.bookedstatus = bookedstatus;
	}

	public String getScheduleid() {
		return scheduleid;
	}

	public void setScheduleid(String scheduleid) {
		this.scheduleid = scheduleid;
	}

	public String getSetdate() {
		return setdate;
	}

	public void setSetdate(String setdate) {
		this.setdate = setdate;
	}

	public int getBookstatus() {
		return bookstatus;
	}

	public void setBookstatus(int bookstatus) {
		this.bookstatus = bookstatus;
	}

	public int getClinicid() {
		return clinicid;
	}

	public void setClinicid(int clinicid) {
		this.clinicid = clinicid;
	}

	public String getSettimes() {
		return settimes;
	}

	public void setSettimes(String settimes) {
		this.settimes = settimes;
	}

	public int getStafftype() {
		return stafftype;
	}

	public void setStafftype(int stafftype) {
		this.stafftype = stafftype;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public boolean isIsselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}

	/**
	 * Object.clone is protected, so this public override is what lets other classes copy the bean,
	 * and its return type spares callers a cast. The class implements Cloneable, so super.clone
	 * does not throw, but the declared exception still forces callers to handle it.
	 */
	@Override
	public YiShengRiChengBean clone() throws CloneNotSupportedException {

		return (YiShengRiChengBean) super.clone();
	}

	/**
	 * A static read of the serialization id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
