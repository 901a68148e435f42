/*
 * Plain holder of a person's profile, kept as public string fields that each start as "", so an
 * unset field reads as empty text rather than null. toString lists all fifteen fields in
 * declaration order.
 */
package com.pridatec.im.vo;

public class Pinfo {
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
	public String stafftype = "";  
	public String doctorid = "";  
	public String nurseid = "";  
	@Override
	public String toString() {
		return "Pinfo [accountid=" + accountid + ", address=" + address + ", age=" + age + ", email=" + email + ", name="
				+ name + ", prof=" + prof + ", sexcode=" + sexcode + ", comment=" + comment + ", userhead=" + userhead
				+ ", usermobile=" + usermobile + ", username=" + username + ", userstatus=" + userstatus + ", stafftype="
				+ stafftype + ", doctorid=" + doctorid + ", nurseid=" + nurseid + "]";
	}
	
	
	
}
