/*
 * Describes one topic menu entry by name, icon, link, status, message and a client routing tag.
 * Each is a string behind a getter and setter that only read or assign.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 专题菜单的一项（"dataList"）。
 */
public class ZhuantiBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String menuname;
	private String menuicon;
	private String menuurl;
	/** "5" 表示暂不可用，此时显示 menumsg */
	private String menustatus;
	private String menumsg;
	/** 客户端跳转标识 */
	private String signforclient;

	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	public String getMenuicon() {
		return menuicon;
	}

	public void setMenuicon(String menuicon) {
		this.menuicon = menuicon;
	}

	public String getMenuurl() {
		return menuurl;
	}

	public void setMenuurl(String menuurl) {
		this.menuurl = menuurl;
	}

	/**
	 * The status is text, so a test for "5" must compare strings, e.g.
	 * "5".equals(getMenustatus()), which also copes with a null status.
	 */
	public String getMenustatus() {
		return menustatus;
	}

	public void setMenustatus(String menustatus) {
		this.menustatus = menustatus;
	}

	public String getMenumsg() {
		return menumsg;
	}

	public void setMenumsg(String menumsg) {
		this.menumsg = menumsg;
	}

	public String getSignforclient() {
		return signforclient;
	}

	public void setSignforclient(String signforclient) {
		this.signforclient = signforclient;
	}

}
