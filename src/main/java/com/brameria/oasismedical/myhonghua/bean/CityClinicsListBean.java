/*
 * Pairs a clinic id with its name as one Serializable list entry.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class CityClinicsListBean implements Serializable {
	private static final long serialVersionUID = 2940447310733866074L;
	public String clinicid;
	public String name;

}
