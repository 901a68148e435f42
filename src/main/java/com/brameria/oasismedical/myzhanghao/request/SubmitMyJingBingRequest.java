/*
 * Request that pairs one customer id and follow type with a list of follow ids, all set by the
 * constructor.
 */
package com.brameria.oasismedical.myzhanghao.request;

import com.brameria.oasismedical.request.BaseRequest;

import java.util.List;

public class SubmitMyJingBingRequest extends BaseRequest {

	/**
	 * 
	 * "customerid": ""就诊人id
"followtype": ""医院Id
"followid": "" 病id

	 */
	
	public String customerid;
	
	public String followtype;//": ""医院Id;
	
	/**
	 * A list, though the Javadoc shows a single string; it holds the caller's list itself, not a
	 * copy, so later changes to that list show here.
	 */
	public List<String> followid;// "followid": "" 病id
	
	public SubmitMyJingBingRequest( String customerid, String followtype,
			List<String> followid) {
		this.customerid = customerid;
		this.followtype = followtype;
		this.followid = followid;
	}

	@Override
	public String toString() {
		return "SubmitMyJingBingRequest [customerid=" + customerid
				+ ", followtype=" + followtype + ", followid=" + followid + "]";
	}
	
	

}
