/*
 * Holds one result model: a request stores its outcome with setResultModel and the runner reads it
 * afterwards; it is null until set.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 请求基类：保存一次请求的结果，请求结束后由线程取出交给回调。
 */
public class HttpRequestBase
{
	private HttpResultModel resultModel;

	public HttpResultModel getResultModel()
	{
		return resultModel;
	}

	public void setResultModel(HttpResultModel resultModel)
	{
		this.resultModel = resultModel;
	}
}
