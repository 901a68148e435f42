/*
 * Request holding one recall id, set by the constructor; toString prints that id inside a
 * bracketed field list.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZhenHouHuiFangDetailRequest extends BaseRequest {
	public String recallid;

	@Override
	public String toString() {
		return "ZhenHouHuiFangDetailRequest [recallid=" + recallid + "]";
	}

	public ZhenHouHuiFangDetailRequest(String recallid) {
		super();
		this.recallid = recallid;
	}
}
