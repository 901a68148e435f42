/*
 * Carries the server time in several forms: text values, an end time, and a boxed Integer that may
 * be null.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 服务器时间。
 */
public class ServiceTimeReponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String resultdata;
	public String servertime;
	public String servertimestr;
	public String serverendttime;
	public Integer servertimes;

}
