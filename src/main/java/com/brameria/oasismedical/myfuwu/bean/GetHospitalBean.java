/*
 * Serializable clinic record, looked up by hospital ID, with public fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 根据医院ID取医院信息
 * 
 */
public class GetHospitalBean implements Serializable {
	/**
	 * "clinicid":"诊所ID", "clinicname":"名称", "levelid":"级别", "levelname":"级别名称",
	 * "address":"地址", "areacode1":"所在地区1", "areacode2":"所在地区2"
	 */
	private static final long serialVersionUID = -2485512607203727484L;
	public String clinicid;
	public String clinicname;
	/**
	 * levelid is an int while levelname carries its text, and an unset levelid reads as 0.
	 */
	public int levelid;
	public String levelname;
	public String address;
	public String areacode1;
	public String areacode2;
}
