/*
 * Request holding one customer id, set by the constructor; toString prints that id inside a
 * bracketed field list.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZhenHouHuiFangRequest extends BaseRequest {
	public String customerid;

	@Override
	public String toString() {
		return "ZhenHouHuiFangRequest [customerid=" + customerid + "]";
	}

	public ZhenHouHuiFangRequest(String customerid) {
		super();
		this.customerid = customerid;
	}

}
