/*
 * Holds one member's account and resident ids, names, sex code, birthday, contact details, address
 * and coordinates, marital status, nationality, insurance and card numbers, an age, a note, a
 * quota, and begin and end times. Every field is a String, so an unset one is null and numeric
 * values such as age or quota need parsing. Java serialization carries every field.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class YuYueMemberBean implements Serializable
{
	private static final long serialVersionUID = -3671977719939752913L;

	public String id;
	public String accountid; // 用户的账号id
	public String customerid;// 用户的居民id
	public String name;// 居民名
	public String enname; // 居民的英文名
	public String sexcode;
	public String birthday;
	public String phone;
	public String email;// 邮箱
	public String relationtype;
	public String mobile; // 手机号码
	public String address;// 地区
	public String marriage;
	public String nationality;
	public String status;
	/**
	 * Coordinates are Strings, so they must be parsed before any distance or map calculation.
	 */
	public String longitude;
	public String latitude;
	public String createtime;
	public String updatetime;
	public String insurancecomp;
	public String cardno;
	public String age;
	public String idcard;
    public String comment; //备注
    public String quota;
    public String begintime;
    public String endtime;
    
	@Override
	public String toString()
	{
		// Prints fields from id through idcard but leaves out age, comment, quota, begintime and
		// endtime.
		return "YuYueMemberBean [id=" + id + ", accountid=" + accountid + ", customerid=" + customerid + ", name=" + name + ", enname=" + enname
				+ ", sexcode=" + sexcode + ", birthday=" + birthday + ", phone=" + phone + ", email=" + email + ", relationtype=" + relationtype
				+ ", mobile=" + mobile + ", address=" + address + ", marriage=" + marriage + ", nationality=" + nationality + ", status=" + status
				+ ", longitude=" + longitude + ", latitude=" + latitude + ", createtime=" + createtime + ", updatetime=" + updatetime + ", insurancecomp="
				+ insurancecomp + ", cardno=" + cardno + ", idcard=" + idcard + "]";
	}
}
