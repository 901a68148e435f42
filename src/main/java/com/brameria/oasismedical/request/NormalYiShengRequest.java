/*
 * Extends BaseNormalRequest with a name set together with customerid in the constructor. toString
 * shows only name.
 */
package com.brameria.oasismedical.request;

public class NormalYiShengRequest extends BaseNormalRequest {
	public String name;

	@Override
	public String toString() {
		return "BaseNormalRequest [name=" + name + "]";
	}

	public NormalYiShengRequest(String customerid, String name) {
		super(customerid);
		this.name = name;
	}

}
