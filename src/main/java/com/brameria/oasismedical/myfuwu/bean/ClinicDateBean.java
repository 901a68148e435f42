/*
 * Serializable clinic schedule-date record that also derives the day of the month from setdate.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ClinicDateBean implements Serializable {

	private static final long serialVersionUID = -4252584469684326537L;
	
	 public String id;//	String	主键id
	 public String setdate;//	String	排班日期
	 public String clinicid;//	String	诊所
	 public String getSetdate() {
		return setdate;
	}
	public void setSetdate(String setdate) {
		this.setdate = setdate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClinicid() {
		return clinicid;
	}
	public void setClinicid(String clinicid) {
		this.clinicid = clinicid;
	}
	
	/**
	 * Splits on the space and then on dashes, so "YYYY-MM-07 09:00:00" yields "07" and then 7. A
	 * null, short or non-numeric setdate throws, the exception is caught, and the method returns
	 * 0.
	 */
	public int getday(){
		try {
			return Integer.parseInt(setdate.split(" ")[0].split("-")[2]);
		} catch (Exception e) {
			return 0;
		}
	}
	
	 
}
