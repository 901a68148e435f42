/*
 * run performs the GET for the stored model and key with a fresh HttpGetRequest, then hands that
 * request's result model to the callback, so each run reports exactly once.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 在线程池中执行一次 GET，结束后把结果交给回调（在线程池的线程中回调）
 */
public class HttpGetThread implements Runnable
{
	private HttpRequestModel requestModel;
	private HttpsCallBack callBack;
	private String key;

	public HttpGetThread(HttpRequestModel requestModel, HttpsCallBack callBack, String key)
	{
		this.requestModel = requestModel;
		this.callBack = callBack;
		this.key = key;
	}

	@Override
	public void run()
	{
		HttpGetRequest request = new HttpGetRequest();
		request.executeGet(requestModel, key);
		callBack.back(request.getResultModel());
	}
}
