/*
 * Holds a doctor's listing data. Core fields (id, name, head image, department, both prices,
 * expertise, average, booking status) are private behind getters and setters. Further fields are
 * public, some with accessors and some without. doctorServiceList holds DoctorServiceListsBean
 * entries that describe menu items with a canUse value and a serviceName. depts is a plain list of
 * strings with no accessor. Every scalar value, prices, distance and workyear included, is a
 * String.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorBean implements Serializable {

	private static final long serialVersionUID = 5086776803423285092L;
	private String doctorid;
	private String doctorname;
	private String head;
	private String deptname;
	private String historyprice;
	private String bookprice;
	private String expertise;
	private String average;
	private String bookstatus;
	/**
	 * bespeak is public and also has getBespeak and setBespeak, so a direct write and a setter
	 * call change the same value.
	 */
	public String bespeak;
	public String  clinicname;  //诊所名字
	public String hospital;     //所在医院
	public String setdate;      //可预约日期
	public String isparttime;   //是否是兼职
	public String medeffect;    //治疗效果
	public String distance;   //距离
	public String attitudetype; //态度
	public String workyear;  //工作年限
	public String prof;     //职称
	public String isoutpatient; // 是否为出诊医生 0:门诊医生  1出诊医生
	public String accountid;
	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getAttitudetype() {
		return attitudetype;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it appear in this bean.
	 */
	public List<DoctorServiceListsBean> getDoctorServiceList() {
		return doctorServiceList;
	}

	/**
	 * Stores the given list reference, so later changes the caller makes to that list show here;
	 * null is accepted.
	 */
	public void setDoctorServiceList(List<DoctorServiceListsBean> doctorServiceList) {
		this.doctorServiceList = doctorServiceList;
	}

	/**
	 * A non-static inner class, so each instance keeps a reference to an enclosing DoctorBean. It
	 * can only be created through an outer instance, as outer.new DoctorServiceListsBean().
	 * Serializing one also serializes that DoctorBean.
	 */
	public class DoctorServiceListsBean implements Serializable {


		/**
		 * id is an int defaulting to 0, while the other menu fields are Strings.
		 */
		public int id;
		public String menuicon;
		public String menuname;
		public String clienttype;
		public String signforclient;
		public String isuse;
		public String menustatus;
		/**
		 * canUse and serviceName are private with accessors; of the public fields, only menuname
		 * also has accessors.
		 */
		private String canUse;
		private String serviceName;

		public String getCanUse() {
			return canUse;
		}

		public void setCanUse(String canUse) {
			this.canUse = canUse;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}


		public String getMenuname() {
			return menuname;
		}

		public void setMenuname(String menuname) {
			this.menuname = menuname;
		}



	}

	/**
	 * Public and also reachable through getDoctorServiceList and setDoctorServiceList; null until
	 * assigned.
	 */
	public List<DoctorServiceListsBean> doctorServiceList;
	public void setAttitudetype(String attitudetype) {
		this.attitudetype = attitudetype;
	}

	public String getMedeffect() {
		return medeffect;
	}

	public void setMedeffect(String medeffect) {
		this.medeffect = medeffect;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIsparttime() {
		return isparttime;
	}

	public void setIsparttime(String isparttime) {
		this.isparttime = isparttime;
	}

	public String getWorkyear() {
		return workyear;
	}

	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}

	public String getProf() {
		return prof;
	}

	public void setProf(String prof) {
		this.prof = prof;
	}


	
	public String getBespeak() {
		return bespeak;
	}
	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}
	public String getSetdate() {
		return setdate;
	}
	/**
	 * Public list of strings with no accessor; null until assigned.
	 */
	public List<String> depts;
	public void setSetdate(String setdate) {
		this.setdate = setdate;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getClinicname() {
		return clinicname;
	}
	public void setClinicname(String clinicname) {
		this.clinicname = clinicname;
	}
	public String getDoctorid() {
		return doctorid;
	}
	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}
	public String getDoctorname() {
		return doctorname;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getHistoryprice() {
		return historyprice;
	}
	public void setHistoryprice(String historyprice) {
		this.historyprice = historyprice;
	}
	public String getBookprice() {
		return bookprice;
	}
	public void setBookprice(String bookprice) {
		this.bookprice = bookprice;
	}
	public String getExpertise() {
		return expertise;
	}
	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}
	public String getAverage() {
		return average;
	}
	public void setAverage(String average) {
		this.average = average;
	}
	public String getBookstatus() {
		return bookstatus;
	}
	public void setBookstatus(String bookstatus) {
		this.bookstatus = bookstatus;
	}
	/**
	 * Returns the serialVersionUID constant that Java serialization checks for this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Prints the nine private fields, from doctorid to bookstatus.
	 */
	@Override
	public String toString() {
		return "DoctorBean [doctorid=" + doctorid + ", doctorname="
				+ doctorname + ", head=" + head + ", deptname=" + deptname
				+ ", historyprice=" + historyprice + ", bookprice=" + bookprice
				+ ", expertise=" + expertise + ", average=" + average
				+ ", bookstatus=" + bookstatus + "]";
	}
	
}
