/*
 * Serializable doctor profile that mixes four public fields, read directly, with private fields
 * reached through getter and setter pairs. Each accessor reads or writes exactly one field, so the
 * bean itself never keeps related values in step.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneDoctorBean implements Serializable {
	
	/**
	 * Keeps stored instances readable after the class changes.
	 */
	private static final long serialVersionUID = 5086776803423285092L;

	/**
	 * Public, unlike most fields here, so callers read and write it directly without accessors.
	 */
	public	String	doctorid	;//医生ID 
	private	String	doctorname	;//医生姓名 
	private	String prof	;//职称
	private	String clinicname	;//虚拟医院名字
	private	String	hospital	;//所属医院
	private	String expertise	;//擅长
	public List<String> depts;//	Array	科室
	/**
	 * A float, so a price such as 0.1 cannot be held exactly; the text form lives in the separate
	 * priceString field.
	 */
	private	float	price	;//诊费
	private	String	profname	;//职称名称 
	private	String	workyear	;//	诊龄 
	private	String	bespeak	;//预约次数 
	private	String	head;//	头像 
	private	String	phonecallrank	;//评价等级 
	public	String	nurseid	;//	护士ID 
	public	String	nursename	;//	护士姓名 
	private	String	deptname	;//所属科室名称 
	private	String	priceString	;//	诊费String 
	private	String	setdate	;//	时间 
	private	String	accountid	;//医生云账号 
	private	String	specificationtname	;//	专科名称
	/**
	 * Stays 0 until it is set, as int fields do.
	 */
	private	int	average	;//平均评分

	/**
	 * Leaves out doctorid, nurseid and nursename, so two doctors who differ only in those fields
	 * print the same.
	 */
	@Override
	public String toString() {
		return "PhoneDoctorBean [doctorname=" + doctorname + ", prof=" + prof
				+ ", clinicname=" + clinicname + ", hospital=" + hospital
				+ ", expertise=" + expertise + ", depts=" + depts + ", price="
				+ price + ", profname=" + profname + ", workyear=" + workyear
				+ ", bespeak=" + bespeak + ", head=" + head
				+ ", phonecallrank=" + phonecallrank + ", deptname=" + deptname
				+ ", priceString=" + priceString + ", setdate=" + setdate
				+ ", accountid=" + accountid + ", specificationtname="
				+ specificationtname + ", average=" + average + "]";
	}

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public String getProf() {
		return prof;
	}

	public void setProf(String prof) {
		this.prof = prof;
	}

	public String getClinicname() {
		return clinicname;
	}

	public void setClinicname(String clinicname) {
		this.clinicname = clinicname;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	/**
	 * Returns the stored list itself, so changes made through the result show up in this bean.
	 */
	public List<String> getDepts() {
		return depts;
	}

	/**
	 * Stores the caller's list reference without copying it, so later edits by the caller also
	 * change depts.
	 */
	public void setDepts(List<String> depts) {
		this.depts = depts;
	}

	public float getPrice() {
		return price;
	}

	/**
	 * Setting a new price here leaves priceString holding its old text until setPriceString is
	 * also called.
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	public String getProfname() {
		return profname;
	}

	public void setProfname(String profname) {
		this.profname = profname;
	}

	public String getWorkyear() {
		return workyear;
	}

	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}

	public String getBespeak() {
		return bespeak;
	}

	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getPhonecallrank() {
		return phonecallrank;
	}

	public void setPhonecallrank(String phonecallrank) {
		this.phonecallrank = phonecallrank;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getPriceString() {
		return priceString;
	}

	public void setPriceString(String priceString) {
		this.priceString = priceString;
	}

	public String getSetdate() {
		return setdate;
	}

	public void setSetdate(String setdate) {
		this.setdate = setdate;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getSpecificationtname() {
		return specificationtname;
	}

	public void setSpecificationtname(String specificationtname) {
		this.specificationtname = specificationtname;
	}

	public int getAverage() {
		return average;
	}

	public void setAverage(int average) {
		this.average = average;
	}

	/**
	 * Static accessor that returns the fixed serialization id constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
