/*
 * Serializable record of a care product linked to a doctor, filled through its public fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 医生关联的护理产品
 *
 */
public class DoctorHomecareBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id; // ID
	public String price; // 产品价格
	public String name; // 名称
	public String introduce; // 介绍
	/**
	 * isselected is left out of toString, so logs show only id, price, name and introduce.
	 */
	public boolean isselected;
	@Override
	public String toString() {
		return "DoctorHomecareBean [id=" + id + ", price=" + price + ", name="
				+ name + ", introduce=" + introduce + "]";
	}
	
	
}
