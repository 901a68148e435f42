/*
 * Request base with public opt and accountid fields. Neither constructor sets opt, and toString
 * prints only accountid.
 */
package com.brameria.oasismedical.request;

public class BaseRequest {
	public String opt;
	public String accountid;
	@Override
	public String toString() {
		return "BaseRequest [ accountid=" + accountid + "]";
	}
	public BaseRequest(String accountid) {
		super();
		this.accountid = accountid;
	}
	public BaseRequest() {
		super();
	}
}
