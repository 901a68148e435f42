/*
 * Wraps one account id as a request for that account's bookings.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class MyYuYueRequest extends BaseRequest {
	public String accountid;

	public MyYuYueRequest(String accountid) {
		super();
		this.accountid = accountid;

	}

	@Override
	public String toString() {
		return "MyYuYueRequest [accountid=" + accountid + "]";
	}

}
