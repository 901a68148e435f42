/*
 * Pairs a booking id with a home-care service name; the id is a primitive long, so it reads 0 when
 * unset.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**  预约详情(一次性查到所有) */
public class NurseDetailHisBean implements Serializable{

	private static final long serialVersionUID = -6576272738217876160L;
	public long bookedid;
	public String homecarename;
	@Override
	public String toString() {
		return "NurseDetailHisBean [bookedid=" + bookedid + ", homecarename=" + homecarename + "]";
	}
	
}
