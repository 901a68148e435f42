/*
 * Response with two string fields, a type code and an account balance, and no methods beyond the
 * base response.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 联合支付的响应实体类
 * 
 */
public class JointPayResponse extends BaseResponse {
	private static final long serialVersionUID = -1689466659055394874L;
	public String typecode;
	public String balance;// 账户余额

}
