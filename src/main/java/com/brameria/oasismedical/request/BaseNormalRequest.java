/*
 * Adds a public customerid to BaseRequest. The constructor uses the parent's no-argument
 * constructor, so accountid and opt start as null.
 */
package com.brameria.oasismedical.request;

public class BaseNormalRequest extends BaseRequest {
	public String customerid;

	@Override
	public String toString() {
		return "BaseNormalRequest [customerid=" + customerid + "]";
	}

	public BaseNormalRequest(String customerid) {
		super();
		this.customerid = customerid;
	}
	
	
}
