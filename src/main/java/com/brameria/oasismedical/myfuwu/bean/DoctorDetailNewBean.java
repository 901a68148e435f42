/*
 * Holds one doctor's detail record in private fields exposed through plain getter/setter pairs,
 * with no logic beyond storing and returning values. Each setter replaces its field outright and
 * each getter hands it back unchanged, so call order does not matter and the last setter call
 * wins. Service entries hang off doctorServiceLists as DoctorServiceListsBean objects, and
 * deptlist holds elements of an unstated type. Unlike DoctorDetailBean it does not implement
 * Serializable, so instances cannot go through Java object serialization as they are.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.util.List;

public class DoctorDetailNewBean {
	private String accountid;
	private String attitudetype;
	/**
	 * The primitive fields average, bookprice, homecareid, mapstatus, rank, sexcode and stafftype
	 * start at zero and privateDoctor starts at false, so a value that was never set reads the
	 * same as a real zero or false.
	 */
	private float average;
	private String bespeak;
	/**
	 * Kept as a double here, while DoctorDetailBean keeps its bookprice as a String, so moving a
	 * price between the two needs a conversion.
	 */
	private double bookprice;
	private String clinicid;
	private String clinicname;
	private String consult;
	private String deptname;
	private String doctorIdStr;
	private String doctorid;
	private String enabled;
	private String enabled1;
	private String expertise;
	/**
	 * homecareid, mapstatus and rank are ints here but Strings in DoctorIntroduceBean, so copying
	 * between the two needs parsing, and non-numeric text cannot be carried over.
	 */
	private int homecareid;
	private String icon;
	private String interflow;
	private String intro;
	private int mapstatus;
	private String medeffect;
	private String mobile;
	private String name;
	private String phone;
	private boolean privateDoctor;
	private String prof;
	private String prof1;
	private String profname;
	private int rank;
	private String serviceCount;
	private int sexcode;
	private int stafftype;
	private String stafftype1;
	private String usertype;
	private String workdate;
	private String workyear;
	private List<DoctorServiceListsBean> doctorServiceLists;
	/**
	 * Wildcard list, so callers get elements back as Object and must cast them themselves, while
	 * setDeptlist accepts a list of any element type.
	 */
	private List<?> deptlist;
	
	
	
	public String getAccountid() {
		return accountid;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public String getAttitudetype() {
		return attitudetype;
	}
	public void setAttitudetype(String attitudetype) {
		this.attitudetype = attitudetype;
	}
	public float getAverage() {
		return average;
	}
	public void setAverage(float average) {
		this.average = average;
	}
	public String getBespeak() {
		return bespeak;
	}
	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}
	public double getBookprice() {
		return bookprice;
	}
	public void setBookprice(double bookprice) {
		this.bookprice = bookprice;
	}
	
	public String getClinicid() {
		return clinicid;
	}
	public void setClinicid(String clinicid) {
		this.clinicid = clinicid;
	}
	public String getClinicname() {
		return clinicname;
	}
	public void setClinicname(String clinicname) {
		this.clinicname = clinicname;
	}
	public String getConsult() {
		return consult;
	}
	public void setConsult(String consult) {
		this.consult = consult;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	public String getDoctorIdStr() {
		return doctorIdStr;
	}
	public void setDoctorIdStr(String doctorIdStr) {
		this.doctorIdStr = doctorIdStr;
	}
	public String getDoctorid() {
		return doctorid;
	}
	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getEnabled1() {
		return enabled1;
	}
	public void setEnabled1(String enabled1) {
		this.enabled1 = enabled1;
	}
	public String getExpertise() {
		return expertise;
	}
	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}
	public int getHomecareid() {
		return homecareid;
	}
	public void setHomecareid(int homecareid) {
		this.homecareid = homecareid;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getInterflow() {
		return interflow;
	}
	public void setInterflow(String interflow) {
		this.interflow = interflow;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public int getMapstatus() {
		return mapstatus;
	}
	public void setMapstatus(int mapstatus) {
		this.mapstatus = mapstatus;
	}
	public String getMedeffect() {
		return medeffect;
	}
	public void setMedeffect(String medeffect) {
		this.medeffect = medeffect;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Uses the is- prefix for the boolean, so bean-style tools see the property as privateDoctor.
	 */
	public boolean isPrivateDoctor() {
		return privateDoctor;
	}
	public void setPrivateDoctor(boolean privateDoctor) {
		this.privateDoctor = privateDoctor;
	}
	public String getProf() {
		return prof;
	}
	public void setProf(String prof) {
		this.prof = prof;
	}
	public String getProf1() {
		return prof1;
	}
	public void setProf1(String prof1) {
		this.prof1 = prof1;
	}
	public String getProfname() {
		return profname;
	}
	public void setProfname(String profname) {
		this.profname = profname;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getServiceCount() {
		return serviceCount;
	}
	public void setServiceCount(String serviceCount) {
		this.serviceCount = serviceCount;
	}
	public int getSexcode() {
		return sexcode;
	}
	public void setSexcode(int sexcode) {
		this.sexcode = sexcode;
	}
	public int getStafftype() {
		return stafftype;
	}
	public void setStafftype(int stafftype) {
		this.stafftype = stafftype;
	}
	public String getStafftype1() {
		return stafftype1;
	}
	public void setStafftype1(String stafftype1) {
		this.stafftype1 = stafftype1;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getWorkdate() {
		return workdate;
	}
	public void setWorkdate(String workdate) {
		this.workdate = workdate;
	}
	public String getWorkyear() {
		return workyear;
	}
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}

	/**
	 * Returns the stored list reference itself, so a caller's changes to it show up in this bean;
	 * it is null until setDeptlist is called.
	 */
	public List<?> getDeptlist() {
		return deptlist;
	}

	public void setDeptlist(List<?> deptlist) {
		this.deptlist = deptlist;
	}

	public List<DoctorServiceListsBean> getDoctorServiceLists() {
		return doctorServiceLists;
	}

	/**
	 * Stores the given list reference as is, so later changes the caller makes to that list are
	 * seen through getDoctorServiceLists.
	 */
	public void setDoctorServiceLists(List<DoctorServiceListsBean> doctorServiceLists) {
		this.doctorServiceLists = doctorServiceLists;
	}

	/**
	 * Static nested class, so entries can be created without an enclosing DoctorDetailNewBean;
	 * canUse is kept as a String rather than a boolean.
	 */
	public static class DoctorServiceListsBean {
		private String serviceName;
		private String canUse;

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

	}


	
	
}
