/*
 * Serializable record of one care item with its cost, frequency and type ids, plus a local
 * selection flag.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HomecareBeans implements Serializable {
	private static final long serialVersionUID = -5861580099275371263L;
	/**
	 * Starts false on each new instance and is printed last, after updatetime.
	 */
	public boolean IsCheak=false;
	public String comment;	//	  "备注",
	public String createtime;	//	  "创建时间",
	public String expenses;	//	  "费用",
	public String frequency;	//	  "频率",
	public String homecareid;	//	  "护理类型ID",
	public String id;	//	  "主键ID",
	public String introduce;	//	  "护理介绍",
	public String name;	//	  "护理名称",
	public String typeid;	//	  "服务类型（1 护工陪护，2 儿童监护）",
	public String updatetime;

	/**
	 * Prints the same ten fields in the same order as HushiLiBiaoMessage, then adds IsCheak.
	 */
	@Override
	public String toString() {
		return "HomecareBeans [comment=" + comment + ", createtime="
				+ createtime + ", expenses=" + expenses + ", frequency="
				+ frequency + ", homecareid=" + homecareid + ", id=" + id
				+ ", introduce=" + introduce + ", name=" + name + ", typeid="
				+ typeid + ", updatetime=" + updatetime + ", IsCheak="+IsCheak+"]";
	}




}
