/*
 * Sends one fixed GET request with 5-second connect and read timeouts and records only whether it
 * succeeded. The result goes to the HttpResultModel set through setResultModel, inherited from
 * HttpRequestBase, with null data and the key "0". A status other than 200, a missing entity and
 * each caught exception type map to their HttpHelperConstant code. The message then holds the
 * status code or the exception text.
 */
package com.brameria.oasismedical.myshequ.http;

import static com.brameria.oasismedical.myshequ.http.HttpHelperConstant.*;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * httpclient请求get内容
 *
 */
public class HttpGetFormhashRequest extends HttpRequestBase
{
	public void executeGet()
	{
		try
		{
			/** 创建一个HttpParams对象与HttpClient并联管理连接 */
			HttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和Socket超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5000);
			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);
			// get请求
			HttpGet get = new HttpGet("http://172.20.0.30/misc.php?mod=seccode&action=check&inajax=1&modid=member::logging&idhash=cSACffFb5&secverify=cwht");
			// A new client is built on every call, so no connection state is shared with other
			// requests.
			HttpResponse response = hc.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success; for example, a 204 or 302 is reported as
			// HTTP_BACK_ERROR with "错误码：204".
			if (statusCode != HttpStatus.SC_OK)
			{
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "请求错误，错误码：" + statusCode, "0"));
				return;
			}
			HttpEntity httpEntity = response.getEntity();
			if (httpEntity == null)
			{
				// 数据返回空
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "返回数据为空", "0"));
				return;
			}
			// 读取内容，结果不使用
			EntityUtils.toString(httpEntity, "GBK");

			setResultModel(new HttpResultModel(HTTP_BACK_SUCCESS, null, "ok", "0"));
		}
		catch (SocketTimeoutException e)
		{
			// SocketTimeoutException is an IOException subclass, so it must be caught before
			// IOException or the code would not compile.
			setResultModel(new HttpResultModel(HTTP_TIME_OUT, null, e.toString(), "0"));
		}
		catch (UnsupportedEncodingException e)
		{
			setResultModel(new HttpResultModel(HTTP_ENCODING_ERROR, null, e.toString(), "0"));
		}
		catch (ClientProtocolException e)
		{
			setResultModel(new HttpResultModel(HTTP_PROTOCOL_ERROR, null, e.toString(), "0"));
		}
		catch (IOException e)
		{
			setResultModel(new HttpResultModel(HTTP_IO_ERROR, null, e.toString(), "0"));
		}
		catch (Exception e)
		{
			// Catches unchecked exceptions too, so they produce a result model instead of escaping
			// to the executing thread.
			setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, e.toString(), "0"));
		}
	}

}
