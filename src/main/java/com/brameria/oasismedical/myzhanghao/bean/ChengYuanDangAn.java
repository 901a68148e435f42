/*
 * Serializable holder of seven public string fields naming a clinic, a department, a doctor, a
 * title, a creation time and document and treatment ids; toString prints all seven.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class ChengYuanDangAn implements Serializable {
	private static final long serialVersionUID = -6273256164143432808L;
	public String clinicname;
	public String createtime;
	public String deptname;
	public String doctorname;
	public String documentid;
	public String title;
	public String treatmentid;

	@Override
	public String toString() {
		return "ChengYuanListBing [clinicname=" + clinicname + ", createtime=" + createtime + ", deptname=" + deptname + ", doctorname=" + doctorname + ", documentid=" + documentid + ", title="
				+ title + ", treatmentid=" + treatmentid + "]";
	}

}
