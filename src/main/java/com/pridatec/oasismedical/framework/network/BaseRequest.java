/*
 * Request parameter holder; RequestMaker.putRequestData copies its non-null public fields into the
 * JSON payload.
 */
package com.pridatec.oasismedical.framework.network;

public class BaseRequest {

	public String opt;

	public String accountid;


	@Override
	public String toString() {
		return "BaseRequest [ accountid=" + accountid
				+ "]";
	}


	public BaseRequest(String accountid) {

		this.accountid = accountid;
	}

	public BaseRequest() {
	}
}
