/*
 * Request carrying a single declareid value, stored as given by the constructor and shown by
 * toString.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ShengMingRequest extends BaseRequest {

	/**
	 * "declareid": "" id
	 */

	public String declareid;// id

	@Override
	public String toString() {
		return "ShengMingRequest [declareid=" + declareid + "]";
	}

	public ShengMingRequest(String declareid) {
		super();
		this.declareid = declareid;
	}

	

}
