/*
 * Integer status codes stored in HttpResultModel by the request classes: 1 success, 0 timeout, 2
 * to 5 failures.
 */
package com.brameria.oasismedical.myshequ.http;

public class HttpHelperConstant
{
	// 超时
	public static final int HTTP_TIME_OUT = 0;
	// 请求失败
	public static final int HTTP_BACK_ERROR = 2;
	// 成功
	public static final int HTTP_BACK_SUCCESS = 1;
	// 编码出错
	public static final int HTTP_ENCODING_ERROR = 3;
	// 客户端协议出错
	public static final int HTTP_PROTOCOL_ERROR = 4;
	// IO出错
	public static final int HTTP_IO_ERROR = 5;
}
