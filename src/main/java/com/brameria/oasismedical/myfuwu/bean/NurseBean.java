/*
 * One nurse entry in a list result: mostly text fields, plus a float rating and a list of
 * departments.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/** 查询护士列表数据 */
public class NurseBean implements Serializable{

	private static final long serialVersionUID = 7230339867453409472L;
	public String head;
	public String nursename;
	public String hospital;// 医院 
	public String accountid;// 账户ID
	public String clinicname;// 科室 
	public String workyear; // 工作时间长度 
	public String prof;//  擅长
	public String nurseid,attitudetype,medeffect;
	/**
	 * Primitive float, so it reads 0.0 when unset rather than null.
	 */
	public float average;
	public List<String>depts;

}
