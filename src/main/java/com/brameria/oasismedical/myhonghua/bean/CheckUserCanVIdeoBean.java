/*
 * Holds a name, icon and mobile string for one user.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class CheckUserCanVIdeoBean {
	public String name;
	public String icon;
	public String mobile;
}
