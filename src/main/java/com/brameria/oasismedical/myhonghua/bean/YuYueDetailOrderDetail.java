/*
 * Serializable order line item whose numbers are primitives: expenses is a double, frequency and
 * id are longs, so they read 0 rather than null until set; name, introduce and orderid stay
 * strings.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class YuYueDetailOrderDetail implements Serializable {

	private static final long serialVersionUID = -4223398461216630892L;

	public double expenses;
	public long frequency;
	public long id;
	public String introduce;
	public String name;
	public String orderid;

	@Override
	public String toString() {
		return "YuYueDetailOrderDetail [expenses=" + expenses + ", frequency=" + frequency + ", id=" + id + ", introduce=" + introduce + ", name=" + name
				+ ", orderid=" + orderid + "]";
	}

}
