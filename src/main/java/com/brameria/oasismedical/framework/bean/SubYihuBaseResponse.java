/*
 * Flat holder for optional reply fields, ranging from order and patient ids to a token.
 */
package com.brameria.oasismedical.framework.bean;

/**
 * SubYiHuBaseParser解析出的通用返回。
 */
public class SubYihuBaseResponse extends BaseResponse {
	private static final long serialVersionUID = -1953376513838316395L;

	/**
	 * status and message hide the BaseResponse fields of the same name, and a BaseResponse
	 * reference reads the base copies instead.
	 */
	public String status;

	public String message;

	public String flag;

	public String isall;

	public String orderid;

	public String data;

	public String patientid;

	public String isshow;

	public String token;

	public String cancelWarningMessage;

	public double results;

}
