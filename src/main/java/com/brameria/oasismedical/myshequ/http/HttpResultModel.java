/*
 * Immutable outcome of one request, passed to HttpsCallBack. On each failure path in
 * HttpPostThread data is null and msg holds the status code or exception text.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 请求结果：code 为 HttpHelperConstant 中的结果码，data 为返回内容，msg 为说明，key 原样带回调用方给的标识
 */
public class HttpResultModel
{
	private int code;
	private String data;
	private String msg;
	private String key;

	public HttpResultModel(int code, String data, String msg, String key)
	{
		this.code = code;
		this.data = data;
		this.msg = msg;
		this.key = key;
	}

	public int getCode()
	{
		return code;
	}

	public String getData()
	{
		return data;
	}

	public String getMsg()
	{
		return msg;
	}

	public String getKey()
	{
		return key;
	}
}
