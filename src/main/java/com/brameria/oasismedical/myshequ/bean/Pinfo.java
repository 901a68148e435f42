package com.brameria.oasismedical.myshequ.bean;

/**
 * Profile info. Every field defaults to an empty string, so it never reads as null unless set.
 */
public class Pinfo {
	/**
	 * "age" : "string", "email" : "string", "name" : "string", "prof" :
	 * "string"
	 * "sexcode" : "string",
	 * accountid address age email name prof sexcode comment
	 * usermobile userhead
	 */

	public String accountid = "";
	public String address = "";
	public String age = "";
	public String email = "";
	public String name = "";
	public String prof = "";
	public String sexcode = "";
	public String comment = "";
	public String userhead = "";
	public String usermobile = "";
	public String username = "";
	public String userstatus = "";
	// 发消息取user  1.医生,2.护士,3.患者,4.家属,5.员工 6.助理
	public String stafftype = "";
	/**
	 * doctorid and nurseid are not filled in by anything in this class.
	 */
	public String doctorid = "";
	public String nurseid = "";

	@Override
	public String toString() {
		return "Pinfo [accountid=" + accountid + ", address=" + address + ", age=" + age + ", email=" + email
				+ ", name=" + name + ", prof=" + prof + ", sexcode=" + sexcode + ", comment=" + comment + ", userhead="
				+ userhead + ", usermobile=" + usermobile + ", username=" + username + ", userstatus=" + userstatus
				+ ", stafftype=" + stafftype + ", doctorid=" + doctorid + ", nurseid=" + nurseid + "]";
	}

}
