/*
 * Holds an award record tied to order, booking and serve-order identifiers, stored as private
 * Strings behind getter/setter pairs with no checks. It implements Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape, and a change to the fields
 * changes that derived value.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 获取独立赠送
 * 
 */
public class DownAddHardCostsOrderBean implements Serializable {
	private String award;
	private String orderid;
	private String bookedid;
	private String status;
	private String serveorderid;


	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getBookedid() {
		return bookedid;
	}

	public void setBookedid(String bookedid) {
		this.bookedid = bookedid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getServeorderid() {
		return serveorderid;
	}

	public void setServeorderid(String serveorderid) {
		this.serveorderid = serveorderid;
	}
}
