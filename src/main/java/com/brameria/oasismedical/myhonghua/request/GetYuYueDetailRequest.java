/*
 * Identifies a single booking by either preorderid or bookedid, depending on the constructor used.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetYuYueDetailRequest extends BaseRequest {
	public String preorderid;

	/**
	 * This constructor fills bookedid only, so preorderid stays null.
	 */
	public GetYuYueDetailRequest(String bookedid ,boolean iscare) {
		super();
		this.bookedid = bookedid;
	}

	public GetYuYueDetailRequest(String preorderid) {
		super();
		this.preorderid = preorderid;
	}

	@Override
	public String toString() {
		return "GetYuYueDetailRequest [preorderid=" + preorderid + "]";
	}
	public String bookedid;
	

}
