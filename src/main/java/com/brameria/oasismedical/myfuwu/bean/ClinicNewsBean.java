/*
 * Holds one news list entry as eight public String fields, all of them printed by toString.
 * Numbers and timestamps stay as text, so parsing is left to the code that reads them.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 新闻列表子项
 * 
 */
public class ClinicNewsBean implements Serializable {
	private static final long serialVersionUID = 1231243234234L;
	public String accountid;
	public String clinicid;
	public String content;
	public String createtime;
	public String id;
	public String name;
	public String path;
	public String pv;
	@Override
	public String toString() {
		return "ClinicNewsBean [accountid=" + accountid + ", clinicid="
				+ clinicid + ", content=" + content + ", createtime="
				+ createtime + ", id=" + id + ", name=" + name + ", path="
				+ path + ", pv=" + pv + "]";
	}
	
	
}
