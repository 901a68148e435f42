// Stand-in for the China Unicom one-key login SDK (not served by any registry): one answer of the
// authorisation page; object carries the answer's JSON text.
package com.sdk.base.framework.bean;

public class OauthResultMode {

	private int code;
	private String msg;
	private int status;
	private Object object;

	public OauthResultMode(int code, String msg, int status, Object object) {
		this.code = code;
		this.msg = msg;
		this.status = status;
		this.object = object;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public Object getObject() {
		return object;
	}
}
