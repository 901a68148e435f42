/*
 * Serializable pair of a care id and its name.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class Homecareids implements Serializable{
	private static final long serialVersionUID = 1L;
	public String homecareid;
	public String homecarename;
	
	@Override
	public String toString() {
		// Delegates to Object.toString, so it prints the class name and hash code, not the field
		// values.
		return super.toString();
	}
	
}
