/*
 * Carries one list entry as seven public string fields and is Serializable, so a whole instance
 * can travel wherever Java serialization is used.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class ChengYuanListbing implements Serializable{

	/**
	 * A fixed serial version id keeps serialized instances loadable while the fields stay
	 * compatible; changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = -3714129739760425440L;
	
	
	public String createtime;
	public String title;
	public String doctorname;
	public String deptname;
	public String clinicname;
	public String treatmentid;
	public String documentid;
	
	@Override
	public String toString() {
		return "ChengYuanListBing [clinicname=" + clinicname + ", createtime="
				+ createtime + ", deptname=" + deptname + ", doctorname="
				+ doctorname + ", documentid=" + documentid + ", title="
				+ title + ", treatmentid=" + treatmentid + "]";
	}

}
