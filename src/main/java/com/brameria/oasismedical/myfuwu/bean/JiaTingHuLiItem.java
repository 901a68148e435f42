/*
 * Describes one home-care item entry, with its ids, icon and name held as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class JiaTingHuLiItem implements Serializable{

	private static final long serialVersionUID = -7879808617329985269L;
	public String id;

	/**
	 * 护理产品ID
	 */
	public String homecareid;
	/**
	 * 护理图标地址
	 */
	public String icon;
	/**
	 * 护理产品 名称
	 */
	public String name;
	
	/**
	 * Defaults to false on construction and is not part of the toString output.
	 */
	public boolean isMyDingZhi;
	
	@Override
	public String toString() {
		return "JiaTingHuLiItem [id=" + id + ", homecareid=" + homecareid + ", icon=" + icon + ", name=" + name + "]";
	}
	
	
}
