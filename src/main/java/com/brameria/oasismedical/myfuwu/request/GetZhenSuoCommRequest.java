/*
 * Carries one staffid parameter as a BaseRequest subclass, set by the constructor and echoed by
 * toString.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetZhenSuoCommRequest extends BaseRequest{
	public String staffid;

	public GetZhenSuoCommRequest(String staffid) {
		this.staffid = staffid;
	}

	@Override
	public String toString() {
		return "GetZhenSuoCommRequest [staffid=" + staffid + "]";
	}
	
	
}
