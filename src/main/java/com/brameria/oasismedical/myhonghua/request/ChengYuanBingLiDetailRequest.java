/*
 * Carries a customer id and a count as public fields, both set once by the constructor, on top of
 * the shared request base.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * 成员病历详情的请求实体类
 * 
 */
public class ChengYuanBingLiDetailRequest extends BaseRequest {
	/**
	 * 客户id
	 */
	public String customerid;
	public int count;

	public ChengYuanBingLiDetailRequest(String customerid, int count) {
		super();
		this.customerid = customerid;
		this.count = count;
	}

}
