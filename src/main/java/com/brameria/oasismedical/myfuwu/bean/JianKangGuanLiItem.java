/*
 * Serializable record that ties one named health-management entry to a clinic id, a doctor id and
 * a nurse id, plus a status string.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class JianKangGuanLiItem implements Serializable{
	private static final long serialVersionUID = -6457002705216055072L;
	
	public String id;	//	   "id": "主键id",
	public String name;	//	   "name": "名字\"",
	public String vclinicid;	//	   "vclinicid": "虚拟诊所Id",
	public String doctored;	//	   "docotored": "医生Id",
	public String nurseid;//	   "nurseid": "护士Id",
	public String status;	//	   "status": "1 启动 2 停止"
	
	
	/**
	 * Explicit no-argument constructor that leaves every field null.
	 */
	public JianKangGuanLiItem() {

	}

	

	/**
	 * The printed text is labelled JianKangGuanLiItemResponse.
	 */
	@Override
	public String toString() {
		return "JianKangGuanLiItemResponse [id=" + id + ", name=" + name
				+ ", vclinicid=" + vclinicid + ", doctored=" + doctored
				+ ", nurseid=" + nurseid + ", status=" + status
				+ "]";
	}
	
	

}
