/*
 * Represents one patient entry from a list query, with contact, address, identity and
 * emergency-contact details held as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/** 查询就诊人列表 */
public class PatientListBean implements Serializable {

	private static final long serialVersionUID = 2257149964500130519L; 
	public String accountid;
	public String address;// 详细地址
	public String age;// 年龄
	public String birthday;
	public String bloodtype;// 血型
	public String bookaddress; // 简单地址
	public String citycode;
	public String createtime;
	public String defaultpatient;// 默认权限 0：否，1：是
	public String detailaddress;
	public String ecmobile;// 紧急联系人电话
	public String ecrelation;// 与就诊人关系
	public String id;
	public String idcardtype;
	public String isselfcare;
	public String isshow;
	public String mobile;// 手机
	public String name;// 姓名
	public String patientid;
	public String sexcode;// 性别 男，女
	public String updatetime;
	/**
	 * The only non-String field: it starts false on construction, while every String field starts
	 * null.
	 */
	public boolean status=false;

}
