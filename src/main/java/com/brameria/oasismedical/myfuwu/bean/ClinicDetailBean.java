/*
 * Carries a clinic's identity, tags, contact details, visitor count and introduction text. The id
 * and tag list are public fields, and the other values sit behind plain getters and setters that
 * only read or assign.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 诊所详情（"clinic"对象）。作为 Serializable 在页面之间传递。
 */
public class ClinicDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String clinicid;
	/** 标签：第一个是等级，第二个是医保 */
	public List<String> tagList;

	/**
	 * All private values are Strings, the visitor count included, so nothing here parses a number
	 * and any numeric handling is left to whoever reads the getters.
	 */
	private String name;
	private String address;
	private String phone;
	/** 已接待用户数 */
	private String number;
	/** 简介（html） */
	private String introduction;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

}
