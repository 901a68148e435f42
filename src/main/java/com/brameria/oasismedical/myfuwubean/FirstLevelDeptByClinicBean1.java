/*
 * Holds a department id and name, plus a selection flag that starts false for each new item.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 一级科室（科室筛选弹窗的一项）
 */
public class FirstLevelDeptByClinicBean1 implements Serializable {

	private static final long serialVersionUID = 1L;

	public String deptid;
	/** 科室名称 */
	public String name;
	/** 是否选中（列表界面状态） */
	public boolean isselect = false;

}
