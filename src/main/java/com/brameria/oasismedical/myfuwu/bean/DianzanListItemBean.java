/*
 * Holds one entry of a like list as six public String fields, reachable either directly or through
 * getters and setters. The full constructor assigns all six in parameter order: activeid,
 * createtime, iconpath, id, name, reciveid. Since every parameter is a String, swapping two
 * arguments still compiles and silently stores values in the wrong fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class DianzanListItemBean {
	public String activeid;
	public String createtime; // 2016-06-29 11:19:12
	public String iconpath;
	public String id;
	public String name;
	public String reciveid;
	
	/**
	 * Leaves every field null, for callers that fill the fields afterwards through the setters or
	 * directly.
	 */
	public DianzanListItemBean() {
		super();
	}
	public DianzanListItemBean(String activeid, String createtime,
			String iconpath, String id, String name, String reciveid) {
		super();
		this.activeid = activeid;
		this.createtime = createtime;
		this.iconpath = iconpath;
		this.id = id;
		this.name = name;
		this.reciveid = reciveid;
	}
	@Override
	public String toString() {
		return "DianzanListItemBean [activeid=" + activeid + ", createtime="
				+ createtime + ", iconpath=" + iconpath + ", id=" + id
				+ ", name=" + name + ", reciveid=" + reciveid + "]";
	}
	public String getActiveid() {
		return activeid;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getIconpath() {
		return iconpath;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getReciveid() {
		return reciveid;
	}
	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setIconpath(String iconpath) {
		this.iconpath = iconpath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReciveid(String reciveid) {
		this.reciveid = reciveid;
	} 
	
}
