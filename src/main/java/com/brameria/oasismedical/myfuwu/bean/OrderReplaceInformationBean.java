/*
 * Groups an order id, a booking id and a transaction type as Strings, reachable both as public
 * fields and through plain getters and setters. The class is not Serializable.
 */
package com.brameria.oasismedical.myfuwu.bean;

public  class OrderReplaceInformationBean {
	public String  orderid;
	public String  bookedid;
	public  String   trantype; 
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
	public String getTrantype() {
		return trantype;
	}
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	} 
	
	
}
