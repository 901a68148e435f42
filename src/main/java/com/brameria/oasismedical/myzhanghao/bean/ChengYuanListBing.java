/*
 * Serializable holder with the same seven string fields as ChengYuanDangAn; toString prints all
 * seven.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class ChengYuanListBing implements Serializable {

	public String clinicname;
	public String createtime;
	public String deptname;
	public String doctorname;
	public String documentid;
	public String title;
	public String treatmentid;
	/**
	 * Java serialization checks this id when reading an instance back, so a fixed value keeps
	 * stored instances readable across builds.
	 */
	private static final long serialVersionUID = -6773836035209220082L;

	@Override
	public String toString() {
		return "ChengYuanListBing [clinicname=" + clinicname + ", createtime=" + createtime + ", deptname=" + deptname + ", doctorname=" + doctorname + ", documentid=" + documentid + ", title="
				+ title + ", treatmentid=" + treatmentid + "]";
	}

}
