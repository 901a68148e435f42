/*
 * Holds a price, name and image string for one bookable item.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class DoctorOneKeyBookedBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String bookedprice;
	public String name;
	public String image;
	/**
	 * Prints bookedprice, name and image on one bracketed line.
	 */
	@Override
	public String toString() {
		return "HuLiChanPingBean [bookedprice=" + bookedprice + ", name="
				+ name + ", image=" + image + "]";
	}
	
}
