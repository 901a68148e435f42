/*
 * One selectable record of ids, category and type names and a code value, with a boolean state
 * that defaults to false.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PhoneCancleCause1Bean implements Serializable {


	private static final long serialVersionUID = 7230339867453409472L;
	public String id,   cataid, typeid,cataname, typename, codeid, codevalue, createtime,updatetime ; 
	public boolean state;

}
