/*
 * Wraps a single clinicid, which the constructor sets and toString echoes.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZhenSuoPagerPicRequest extends BaseRequest {
	public String clinicid;
    public ZhenSuoPagerPicRequest(String clinicid) {
		this.clinicid = clinicid;
	}
	@Override
	public String toString() {
		return "ZhenSuoPagerPicRequest [clinicid=" + clinicid + "]";
	}
    
}
