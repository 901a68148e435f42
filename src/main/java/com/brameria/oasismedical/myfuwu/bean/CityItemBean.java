/*
 * Serializable area entry with id, name, code and parent id, plus an isSelect flag that starts
 * false on each new instance.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class CityItemBean implements Serializable{

	private static final long serialVersionUID = -512442158154798348L;
	
	public String id;
	
	public String areaname;
	
	public String areacode;
	
	public String parentid;
	/** 是否选中 */
	public boolean isSelect = false;

}
