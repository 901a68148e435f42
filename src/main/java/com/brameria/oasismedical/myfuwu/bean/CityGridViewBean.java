/*
 * Holds an area code and its display name; being Serializable, an instance can be put into an
 * Intent or Bundle as it is.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 热门城市（"hotcity"数组的一项）。
 */
public class CityGridViewBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String areacode;
	public String areaname;

}
