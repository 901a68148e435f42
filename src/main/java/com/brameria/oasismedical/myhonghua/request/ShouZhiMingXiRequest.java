/*
 * Wraps one customer id as a request for income and expense details, with toString for logging.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ShouZhiMingXiRequest extends BaseRequest {
	public String customerid;

	public ShouZhiMingXiRequest(String customerid) {
		super();
		this.customerid = customerid;
	}
	@Override
	public String toString() {
		return "ShouZhiMingXiRequest [customerid=" + customerid + "]";
	}
}
