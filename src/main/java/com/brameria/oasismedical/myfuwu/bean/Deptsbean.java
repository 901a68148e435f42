/*
 * Holds one department as public string fields plus isselected, the only boolean, which starts
 * false on a new instance.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class Deptsbean implements Serializable {

	private static final long serialVersionUID = 3692103622894076335L;
	public String id;
	public String name;
	public String descs;
	public String parentid;
	public String createtime;
	public String deptid;
	public String updatetime;
	public String status;
	public boolean isselected;
}
