/*
 * Holds one row of an appointment list as Serializable public strings. toString prints every field
 * except statusname and follows its own order, starting with preorderid rather than begintime.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class MyYuYueItemBean implements Serializable {
	private static final long serialVersionUID = -7249913730541755848L;

	public String begintime;
	public String customerid;
	public String customername;
	public String id;
	public String preorderid;
	public String staffid;
	public String staffname;
	public String status;
	public String stafftype;
	public String type;
	public String statusname;

	@Override
	public String toString() {
		return "MyYuYueItemBean [preorderid=" + preorderid + ", customerid=" + customerid + ", customername="
				+ customername + ", begintime=" + begintime + ", staffname=" + staffname + ", status=" + status
				+ ", stafftype=" + stafftype + ", id=" + id + ", staffid=" + staffid + ", type=" + type + "]";
	}

}
