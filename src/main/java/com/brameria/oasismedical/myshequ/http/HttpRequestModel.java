/*
 * Request settings fixed at construction and exposed only through getters, e.g. new
 * HttpRequestModel(url, 5000, 5000) for five-second limits.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 请求参数：地址、连接超时和读取超时（毫秒）
 */
public class HttpRequestModel
{
	private String url;
	private int connectionTimeout;
	private int soTimeout;

	public HttpRequestModel(String url, int connectionTimeout, int soTimeout)
	{
		this.url = url;
		this.connectionTimeout = connectionTimeout;
		this.soTimeout = soTimeout;
	}

	public String getUrl()
	{
		return url;
	}

	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public int getSoTimeout()
	{
		return soTimeout;
	}
}
