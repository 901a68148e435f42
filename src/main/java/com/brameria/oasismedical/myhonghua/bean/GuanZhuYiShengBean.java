/*
 * Holds one doctor profile as Serializable public string fields, prices included, so callers parse
 * numbers themselves; toString prints all eleven fields for logging.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure and any
 * field change alters it.
 */
public class GuanZhuYiShengBean implements Serializable {

	
	public String doctorid;//医生id
	public String language;//语言种类
	public String intro;
	public String name;
	public String prof;//职称
	public String address;
	public String consult;//会诊价格
	public String interflow;//交流价格
	public String bespeak;//预约价格
	public String expertise;//擅长
	public String subjectype;//所属科室id
	
	@Override
	public String toString() {
		return "GuanZhuYiShengBean [doctorid=" + doctorid + ", language="
				+ language + ", intro=" + intro + ", name=" + name + ", prof=" + prof + ", address=" + address
				+ ", consult=" + consult + ", interflow=" + interflow + ", bespeak=" + bespeak + ", expertise=" + expertise + ", subjectype=" + subjectype
				+ "]";
	}
	

	
	
	
}
