/*
 * Holds one filter condition in public fields. ismust and flag are ints, and flag starts at 0
 * until something sets it.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ConditionBean implements Serializable {

	private static final long serialVersionUID = 2257149964500130519L;
	public String id;
	public String name;
	public String servicetype;
	public String createtime;
	public String updatetime;
	public int ismust;
	public String styles;
	public String prompt;
	public int flag=0;  //判断条件筛选是否点击过的字段
}
