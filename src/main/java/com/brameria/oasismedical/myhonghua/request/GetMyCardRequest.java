/*
 * Wraps one account id as a request for that account's cards, with toString for logging.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetMyCardRequest extends BaseRequest {
	public String accountid;

	public GetMyCardRequest(String accountid) {
		super();
		this.accountid = accountid;

	}

	@Override
	public String toString() {
		return "GetMyCardRequest [accountid=" + accountid + "]";
	}

}
