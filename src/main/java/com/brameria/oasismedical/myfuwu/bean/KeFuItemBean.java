/*
 * Plain record of one customer-service contact: name, head image and mobile number.
 */
package com.brameria.oasismedical.myfuwu.bean;

/**
 * 客服bean
 *
 */
public class KeFuItemBean {
	public String name;
	public String head;
	public String mobile;
	@Override
	public String toString() {
		return "KeFuItemBean [name=" + name + ", head=" + head + ", mobile="
				+ mobile + "]";
	}
	
	
}
