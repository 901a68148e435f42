/*
 * Describes one membership card with its id, number, type, holder and phone as Serializable public
 * strings. toString prints all five fields in declaration order.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class VipCardItemBean implements Serializable{

	private static final long serialVersionUID = 6068572598271132606L;
	public String id;
	public String cardno;
	public String cardtype;
	public String cardholder;
	public String phone;
	@Override
	public String toString() {
		return "VipCardItemBean [id=" + id + ", cardno=" + cardno
				+ ", cardtype=" + cardtype + ", cardholder=" + cardholder
				+ ", phone=" + phone + "]";
	}
	
	
}
