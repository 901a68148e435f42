/*
 * Request holding only an account id, set by its one constructor and kept as a public string.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetChengYuanRequest extends BaseRequest {

	/**
	 * 
"accountid":""  帐户id
	 */

	public String accountid;//":""  帐户id

	public GetChengYuanRequest(String accountid) {
		this.accountid = accountid;
	}

	
	
}
