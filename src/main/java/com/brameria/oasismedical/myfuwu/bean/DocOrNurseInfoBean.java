/*
 * Holds a doctor's or nurse's profile and service details as public fields, almost all of them
 * strings. The exceptions are followstatus, a boolean, type, an int, and cliniclist, a list of
 * ClinicItemBean entries. Prices, the rating average, coordinates and distance stay as text, so
 * readers must parse them before doing arithmetic. Any field that is never assigned reads as null,
 * false or 0, except workyear.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生或护士档案 和  核心服务
 * 
 */
public class DocOrNurseInfoBean implements Serializable {
	private static final long serialVersionUID = 7901786386237661271L;
	public String name;   //医生名字
	public String prof;   //医生职称
	public String prefessionalname;
	public String language;//语言
	public String head; //头像
	public String average; //综合评价最高分是5
	public String oldprice; //老价格
	public String bookprice;//现价格
	public boolean followstatus;//是否点过赞
	public String comments; //累计评论
	public String servercount;//助诊诊所

	public String expertise; //擅长领域
	public String vclinicname;
	public String intro;	//简介
	public String nurseid;	// 护士域id
	/**
	 * Defaulting to "0" rather than null lets callers parse or show it without a null check; a
	 * later assignment can still set null.
	 */
	public String workyear="0";//工作年限
	public String bookstatus;    //是否可预约
	public String doctorid;  //医生域id
	/**
	 * Null until assigned; for this bean to serialize, the list and its entries must be
	 * serializable, and ClinicItemBean implements Serializable.
	 */
	public List<ClinicItemBean> cliniclist; //诊所列表
	public String  id;  //域except
	public String  interflow;  //出诊级别
	
	
	public String  bespeak;  //预约用途 2线上
	public String  stafftype;   //1护士， 2医生？
	public String  leveltype; 
	
	public String accountid;
	public String latitude; //纬度
	public String longitude; //经度
	public String address;
	public String consultstatus;
	public String mobile;
	public String hosname;
	public String homecareid;
	public String deptname;
	public String clinicid;
	public String higherid;
	public String customerid;
	public String keyword;
	public String truedistance;
	/**
	 * An int, so it reads 0 until set, which is not one of the listed service codes.
	 */
	public int type;//服务类型；2：上门护理，3：预约体检，4：上门照护，5：上门康复，6：上门陪护
	public String cliniciid;
	public String oasisid;
	
	
	public String consult;
	public String schedulestatus;
	public String subjecttype; //咨询类型
	
	/**
	 * Prints most fields on one line; cliniclist is printed through the list's own toString, and
	 * each ClinicItemBean shows in the default class@hash form because that class does not
	 * override toString.
	 */
	@Override
	public String toString() {
		return "DocOrNurseInfoBean [name=" + name + ", prof=" + prof
				+ ", language=" + language + ", head=" + head + ", average="
				+ average + ", oldprice=" + oldprice + ", bookprice="
				+ bookprice + ", followstatus=" + followstatus + ", comments="
				+ comments + ", servercount=" + servercount + ", expertise="
				+ expertise + ", vclinicname=" + vclinicname + ", intro="
				+ intro + ", nurseid=" + nurseid + ", workyear=" + workyear
				+ ", bookstatus=" + bookstatus + ", doctorid=" + doctorid
				+ ", cliniclist=" + cliniclist + ", id=" + id + ", interflow="
				+ interflow + ", bespeak=" + bespeak + ", stafftype="
				+ stafftype + ", leveltype=" + leveltype
				+ ", prefessionalname=" + prefessionalname + ", accountid="
				+ accountid + ", latitude=" + latitude + ", longitude="
				+ longitude + ", address=" + address + ", consultstatus="
				+ consultstatus + ", mobile=" + mobile + ", hosname=" + hosname
				+ ", homecareid=" + homecareid + ", deptname=" + deptname
				+ ", clinicid=" + clinicid + ", higherid=" + higherid
				+ ", customerid=" + customerid + ", keyword=" + keyword
				+ ", type=" + type + ", cliniciid=" + cliniciid + ", consult="
				+ consult + ", subjecttype=" + subjecttype + "]";
	}
	
	
}
