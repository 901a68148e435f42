/*
 * Holds one staff profile record, with ids, names, professional details, booking and consult
 * status, clinic, location and contact data, almost all as Strings. Identity rests on nurseid
 * alone: equals and hashCode compare nothing else. So two profiles that share a nurseid but differ
 * in doctorid or name count as one entry in a HashSet or one key in a HashMap.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class YiShengItemBean implements Serializable
{

	private static final long serialVersionUID = 55558766381066542L;
	public String doctorid;
	public String intro; // 医生的简介
	public String name; // 医生的姓名
	public String prof;
	/**
	 * The only input to equals and hashCode. Changing it while the bean is in a HashSet or is a
	 * HashMap key leaves the bean filed under its old hash, so later lookups can miss it.
	 */
	public String nurseid;
	public String language;
	public String head;
	public String average;
	public String doctorname;
	public String id;
	public String interflow;
	public String bespeak;
	public String stafftype;
	public String leveltype;
	public String prefessionalname;
	public String accountid;
	public String latitude;// 纬度
	public String longitude; // 经度
	public String address; // 地址
	/**
	 * Starts as "0" rather than null, so reading it before any assignment yields "0".
	 */
	public String workyear = "0"; // 工作年限
	public String expertise;
	public String bookprice;
	public String bookstatus;
	public String consultstatus;
	public String mobile;
	public String hosname;
	public String homecareid;
	public String deptname;
	public String clinicid;
	public String vclinicname;
	public String higherid;
	public String customerid;
	public String keyword;
	/**
	 * An int, so it reads 0 until assigned, which is none of the listed codes.
	 */
	public int type;//1为在线医生2听课人数排序3服务人数排序
	public String backgroudpic;//背景图片
	public String city;
	public String introduction;//简介
	public String phone;
	public String province;
	public String distance;//用户到老师距离
	public String own;//1订阅0否
	public String icon;
	public String oasisid;

	@Override
	public String toString()
	{
		// Prints the fields in declaration order up to icon.
		return "YiShengItemBean [doctorid=" + doctorid + ", intro=" + intro + ", name=" + name + ", prof=" + prof + ", nurseid=" + nurseid
				+ ", language=" + language + ", head=" + head + ", average=" + average + ", doctorname=" + doctorname + ", id=" + id + ", interflow="
				+ interflow + ", bespeak=" + bespeak + ", stafftype=" + stafftype + ", leveltype=" + leveltype + ", prefessionalname="
				+ prefessionalname + ", accountid=" + accountid + ", latitude=" + latitude + ", longitude=" + longitude + ", address=" + address
				+ ", workyear=" + workyear + ", expertise=" + expertise + ", bookprice=" + bookprice + ", bookstatus=" + bookstatus
				+ ", consultstatus=" + consultstatus + ", mobile=" + mobile + ", hosname=" + hosname + ", homecareid=" + homecareid + ", deptname="
				+ deptname + ", clinicid=" + clinicid + ", vclinicname=" + vclinicname + ", higherid=" + higherid + ", customerid=" + customerid
				+ ", keyword=" + keyword + ", type=" + type + ", backgroudpic=" + backgroudpic + ", city=" + city + ", introduction=" + introduction
				+ ", phone=" + phone + ", province=" + province + ", distance=" + distance +  ", own=" + own +", icon=" + icon +"]";
	}


	
	// Two beans are equal when they refer to the same nurse
	@Override
	public boolean equals(Object o) {
		// A null argument fails instanceof, so equals(null) returns false. A subclass instance
		// passes and is compared by nurseid only.
		if(!(o instanceof YiShengItemBean)) return false;
		YiShengItemBean that = (YiShengItemBean) o;
		// Two beans that both have a null nurseid count as equal. hashCode is overridden to
		// match, so equal beans land in the same bucket of a HashSet or HashMap.
		return this.nurseid == null ? that.nurseid == null : this.nurseid.equals(that.nurseid);
	}

	@Override
	public int hashCode() {
		// A null nurseid hashes to 0. Otherwise String.hashCode is used, so beans with equal
		// nurseid values get equal hashes, as equals requires.
		return nurseid == null ? 0 : nurseid.hashCode();
	}

}
