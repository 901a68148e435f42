/*
 * Serializable selectable option holding String identifiers and a code value, with a state boolean
 * that starts false.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class CancleCause1Bean implements Serializable{
	
	private static final long serialVersionUID = 7230339867453409472L;

	public String id;
	public String cataid;
	public String codevalue;
	public boolean state;
}
