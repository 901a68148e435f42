/*
 * Describes one comment tag as nine Serializable public string fields. toString prints all nine in
 * declaration order.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class CommentTagBean implements Serializable{
	
	
	private static final long serialVersionUID = 7312132286920616L;
	public String createtime;
	public String des;
	public String fonticon;
	public String icon;
	public String id;
	public String name;
	// sort 有没有当前标签
	public String sort;
	/**
	 * Like sort and typeid, status is text, so any check on it compares strings, for example "1"
	 * against "1", not numbers.
	 */
	public String status;
	// typeid 能否新增标签//	1 等于可以新增标签//	0 等于不可以新增标签
	public String typeid;
	@Override
	public String toString() {
		return "CommentTagBean [createtime=" + createtime + ", des=" + des
				+ ", fonticon=" + fonticon + ", icon=" + icon + ", id=" + id
				+ ", name=" + name + ", sort=" + sort + ", status=" + status
				+ ", typeid=" + typeid + "]";
	}
	
	
}
