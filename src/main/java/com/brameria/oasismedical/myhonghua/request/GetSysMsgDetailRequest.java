/*
 * Pairs an account id with a message id to ask for one message's details, both set by the
 * constructor.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetSysMsgDetailRequest extends BaseRequest {
	public String accountid;
	public String messageid;

	public GetSysMsgDetailRequest(String accountid, String messageid) {
		super();
		this.accountid = accountid;
		this.messageid = messageid;

	}

	@Override
	public String toString() {
		return "GetSysMsgDetailRequest [accountid=" + accountid + ", messageid="
				+ messageid + "]";
	}
}
