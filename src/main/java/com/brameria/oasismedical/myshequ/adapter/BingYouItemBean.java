/*
 * Plain holder of four public string fields, with a toString that lists all four by name.
 */
package com.brameria.oasismedical.myshequ.adapter;

public class BingYouItemBean {
	public String header;
	public String name;
	public String jibing;
	public String juli;

	@Override
	public String toString() {
		return "BingYouItemBean [header=" + header + ", name=" + name + ", jibing=" + jibing + ", juli=" + juli + "]";
	}
	
	
}
