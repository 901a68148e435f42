/*
 * Describes one paid membership card order as six public strings, and toString prints all six in
 * its own order. It is Serializable but declares no serialVersionUID, so the Java runtime computes
 * one from the class's structure.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class PayVipCardItemBean  implements Serializable {
	public String actualmoney;
	public String cover;
	public String createtime;
	public String mobile;
	public String name;
	public String orderid;
	@Override
	public String toString() {
		return "PayVipCardItemBean [createtime=" + createtime
				+ ", actualmoney=" + actualmoney + ", cover=" + cover
				+ ", orderid=" + orderid + ", mobile=" + mobile + ", name="
				+ name + "]";
	}


	

}
