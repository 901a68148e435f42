package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * All fields are strings, latitude and longitude included, and must be parsed before any use as
 * numbers.
 */
public class YiShengItemBeanDetail implements Serializable{
	private static final long serialVersionUID = 8647261683422362783L;
	public	String	doctorid	;//	String	医生的id
	public	String	language	;//String	语言
	public	String	intro	;//String	自我介绍
	public	String	name	;//String	名字
	public	String	prof	;//String	职称
	public	String	address	;//String	地址
	public	String	consult	;//String	咨询量
	public	String	interflow	;//String	交流次数
	public	String	bespeak	;//String	预约数量
	public	String	expertise	;//	String	专家领域
	public	String	subjecttype	;//	String	专家
	public	String	id	;//	String	id
	public	String	nurseid	;//	String	护士id
	public	String	stafftype	;//	String	员工类型
	public	String	highname	;//	String	职务名称
	public	String	clinicid	;//	String	虚拟诊所id
	public	String	higherid	;//	String	高级管理员id
	public	String	accountid	;//	String	账号id
	public	String	deptname	;//	String	科室名称
	public	String	latitude	;//	String	纬度
	public	String	longitude	;//	String	经度
	public	String	head	;//	String	头像
	public	String	mobile	;//	String	电话
	/**
	 * vclinicname is not included in toString.
	 */
	public  String vclinicname;//	String  虚拟诊所名称
	@Override
	public String toString() {
		return "YiShengItemBeanDetail [doctorid=" + doctorid + ", language="
				+ language + ", intro=" + intro + ", name=" + name + ", prof="
				+ prof + ", address=" + address + ", consult=" + consult
				+ ", interflow=" + interflow + ", bespeak=" + bespeak
				+ ", expertise=" + expertise + ", subjecttype=" + subjecttype
				+ ", id=" + id + ", nurseid=" + nurseid + ", stafftype="
				+ stafftype + ", highname=" + highname + ", clinicid="
				+ clinicid + ", higherid=" + higherid + ", accountid="
				+ accountid + ", deptname=" + deptname + ", latitude="
				+ latitude + ", longitude=" + longitude + ", head=" + head
				+ ", mobile=" + mobile + "]";
	}
	

}
