/*
 * Response bean adding an order id to the base response fields.
 */
package com.brameria.oasismedical.framework.uploadimage;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class PublishResponse extends BaseResponse {
	/**
	 * 返回信息类
	 */
	private static final long serialVersionUID = -7280159653638982409L;
	public String orderid;
	
}
