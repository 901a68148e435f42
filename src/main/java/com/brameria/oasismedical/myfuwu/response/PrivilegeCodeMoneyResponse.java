/*
 * Holds whether a privilege code exists and its discount amount, both kept as strings rather than
 * a boolean or a number.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class PrivilegeCodeMoneyResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	public String isexist;
	public String discountamout;
}
