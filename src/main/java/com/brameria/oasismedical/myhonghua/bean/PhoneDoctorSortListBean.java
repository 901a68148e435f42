/*
 * Serializable pair of string fields describing one sort rule, with no behaviour of its own.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class PhoneDoctorSortListBean implements Serializable{

	private static final long serialVersionUID = 2940447310733866074L;
	
	public String ruledesc;
	public String ruleke;
}
