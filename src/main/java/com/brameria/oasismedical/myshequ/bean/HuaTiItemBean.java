/*
 * A Serializable record of one topic entry, with every value kept as a String, including the pv
 * count.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

public class HuaTiItemBean implements Serializable{
	private static final long serialVersionUID = 1000664778027699638L;
	
	public String accountid;
	public String content;
	public String name;
	public String id; // 话题id
	/**
	 * Stored as a String, so it must be null-checked and parsed before any arithmetic or numeric
	 * sort.
	 */
	public String pv; // 总回复数
	public String roomjid; // 组id
	public String type;
	public String createtime;// 创建时间

	
	@Override
	public String toString() {
		return "HuaTiItemBean [accountid=" + accountid + ", content=" + content + ", name=" + name + ", id=" + id
				+ ", pv=" + pv + ", roomjid=" + roomjid + ", type=" + type + ", createtime=" + createtime + "]";
	}



}
