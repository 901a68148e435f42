/*
 * Serializable entry of a code list holding ids, a code value and a type name, plus a
 * selection-style state flag.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class BcakCardListBean implements Serializable{
	
	private static final long serialVersionUID = 7230339867453409472L;

	public String cataid;
	public String codeid;
	public String codevalue;
	public String comment;
	public String createtime;
	public String id;
	public String typeid;
		/** 标题 */
	public String typename;
	/**
	 * state starts false on every new instance.
	 */
	public boolean state=false;

	

	

	
}
