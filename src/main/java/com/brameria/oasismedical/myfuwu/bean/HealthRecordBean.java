/*
 * Serializable health-record owner entry with public String fields, in which flags such as nurse,
 * isAll and electronic stay text.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HealthRecordBean implements Serializable {

	/**
	 * "patientid": "ID","accountid": "账号ID", "name": "名称","patientmobile": "手机号"
	 */
	private static final long serialVersionUID = -4933682552360203469L;
	public String patientName;// "patientName","我的",
	public String updatetime;// 修改时间
	public String isshow;
	public String nurse;// "nurse","4",
	public String isAll;// "isAll","1",
	public String electronic;// "electronic","0"
	public String patientid;
	public String accountid;
	public String name;
	public String patientmobile;
	
	@Override
	public String toString() {
		// Prints only some fields, so isshow and patientmobile never appear in this output.
		return "HealthRecordBean [patientName=" + patientName + ", updatetime="
				+ updatetime + ", nurse=" + nurse + ", isAll=" + isAll
				+ ", electronic=" + electronic + ", patientid=" + patientid
				+ ", accountid=" + accountid + ", name=" + name + "]";
	}
}
