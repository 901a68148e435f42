/*
 * Serializable with a fixed serialVersionUID. Unlike the other fields, sexcode is an int here, so
 * fastjson must receive a numeric value for it.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

/**
 * 病历所属的就诊人：姓名、性别（1001为男）和年龄，由fastjson按字段名填充
 */
public class ChengYuanListBingTwo implements Serializable {

	private static final long serialVersionUID = 4120958271625094317L;
	public String name;
	public int sexcode;
	public String age;

	@Override
	public String toString() {
		return "ChengYuanListBingTwo [name=" + name + ", sexcode=" + sexcode + ", age=" + age + "]";
	}
}
