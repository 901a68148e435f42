/*
 * Carries a consultation id and a type string for a consultation-history detail request.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZiXunLiShiDetailRequest extends BaseRequest{
	public String consultid;
	/**
	 * The type field is private, so it can only be set through the constructor.
	 */
	private String type;
	public ZiXunLiShiDetailRequest(String consultid, String type) {
		super();
		this.consultid = consultid;
		this.type = type;
	}	
}
