/*
 * Runs one HttpGetFormhashRequest on whichever thread calls run, then passes its result model to
 * the callback.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 在线程池中执行 formhash 校验请求，结束后把结果交给回调
 */
public class HttpGetFormhashThread implements Runnable
{
	private HttpsCallBack callBack;

	public HttpGetFormhashThread(HttpsCallBack callBack)
	{
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		HttpGetFormhashRequest request = new HttpGetFormhashRequest();
		request.executeGet();
		callBack.back(request.getResultModel());
	}
}
