/*
 * Single-method callback receiving the HttpResultModel handed to HttpService tasks.
 */
package com.brameria.oasismedical.myshequ.http;

public interface HttpsCallBack
{
	public void back(HttpResultModel resultModel);
}
