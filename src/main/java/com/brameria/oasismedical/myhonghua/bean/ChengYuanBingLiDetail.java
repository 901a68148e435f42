/*
 * Holds one record's detail as public string fields plus lists of Advices and Erms entries;
 * toString prints all nine fields, and the two lists print through their own toString.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.util.List;

public class ChengYuanBingLiDetail {

	public String id;
	public String customername;

	public String age;
	public String begintime;

	public String clinicname;
	public String deptname;
	public String doctorname;
	public List<Advices> advices;
	public List<Erms> erms;

	@Override
	public String toString() {
		return "ChengYuanBingLiDetail [id=" + id + ", customername=" + customername
				+ ", age=" + age + ", begintime=" + begintime + ", clinicname="
				+ clinicname + ", deptname=" + deptname + ", doctorname="
				+ doctorname + ", advices=" + advices + ", erms=" + erms + "]";
	}
}
