/*
 * A Serializable product listing record. Counts, id and sort are ints that default to 0, priceweb
 * is a double, and price and original stay as Strings.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes it and breaks reading older serialized data.
 */
public class TypeFragmentBean implements Serializable {

	public int discount;
	public int id;
	public String imgurl;
	public String original;
	public String price;
	/**
	 * A numeric companion to the String price. It defaults to 0.0 when the field is never
	 * assigned.
	 */
	public double priceweb;
	public String producttype;
	public String propertyname;
	public int purCount;
	public String relationtype;
	public int sort;
	public String suitperson;
	public String title;
	public String unit;

	@Override
	public String toString() {
		return "TypeFragmentBean{" + "discount=" + discount + ", id=" + id + ", imgurl='" + imgurl + '\''
				+ ", original='" + original + '\'' + ", price='" + price + '\'' + ", priceweb=" + priceweb
				+ ", producttype='" + producttype + '\'' + ", propertyname='" + propertyname + '\'' + ", purCount="
				+ purCount + ", relationtype='" + relationtype + '\'' + ", sort=" + sort + ", suitperson='" + suitperson
				+ '\'' + ", title='" + title + '\'' + ", unit='" + unit + '\'' + '}';
	}

}
