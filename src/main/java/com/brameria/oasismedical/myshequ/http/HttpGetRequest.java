/*
 * Performs a GET on the URL of an HttpRequestModel, using that model's connection and socket
 * timeouts, and reads the whole body as text. The outcome is stored through setResultModel, tagged
 * with the caller's key. A 200 response with a non-empty body gives HTTP_BACK_SUCCESS with the
 * body as data. Other statuses, a missing entity, an empty body or an exception give the matching
 * error code with null data. The reader is closed in finally.
 */
package com.brameria.oasismedical.myshequ.http;

import static com.brameria.oasismedical.myshequ.http.HttpHelperConstant.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

/**
 * httpclient请求get内容
 * 
 */
public class HttpGetRequest extends HttpRequestBase
{
	public void executeGet(HttpRequestModel httpRequestModel, String key)
	{
		BufferedReader mReader = null;
		try
		{
			/** 创建一个HttpParams对象与HttpClient并联管理连接 */
			HttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和Socket超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, httpRequestModel.getConnectionTimeout());
			HttpConnectionParams.setSoTimeout(httpParameters, httpRequestModel.getSoTimeout());
			// 创建DefaultHttpClient
			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);
			// get请求
			HttpGet get = new HttpGet(httpRequestModel.getUrl());
			HttpResponse response = hc.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK)
			{
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "请求错误，错误码：" + statusCode, key));
				return;
			}
			HttpEntity httpEntity = response.getEntity();
			if (httpEntity == null)
			{
				// 数据返回空
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "返回数据为空", key));
				return;
			}

			// 读取内容
			mReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
			StringBuffer mBuffer = new StringBuffer();
			// readLine strips line terminators, so lines are joined without separators; a body of
			// "a\nb" becomes "ab".
			while (true)
			{
				String line = mReader.readLine();
				if (line == null)
				{
					break;
				}
				mBuffer.append(line);
			}

			String data = mBuffer.toString();
			// A 200 response with a zero-length body is reported as HTTP_BACK_ERROR rather than
			// success.
			if (data != null && !data.equals(""))
			{
				setResultModel(new HttpResultModel(HTTP_BACK_SUCCESS, data, "ok", key));
			}
			else
			{
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "返回数据为空", key));
			}
		}
		catch (SocketTimeoutException e)
		{
			// Ordered before the IOException catch because SocketTimeoutException is its subclass.
			setResultModel(new HttpResultModel(HTTP_TIME_OUT, null, e.toString(), key));
		}
		catch (UnsupportedEncodingException e)
		{
			setResultModel(new HttpResultModel(HTTP_ENCODING_ERROR, null, e.toString(), key));
		}
		catch (ClientProtocolException e)
		{
			setResultModel(new HttpResultModel(HTTP_PROTOCOL_ERROR, null, e.toString(), key));
		}
		catch (IOException e)
		{
			setResultModel(new HttpResultModel(HTTP_IO_ERROR, null, e.toString(), key));
		}
		catch (Exception e)
		{
			setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, e.toString(), key));
		}
		finally
		{
			if (mReader != null)
			{
				try
				{
					mReader.close();
				}
				catch (IOException e)
				{
					// This runs after a result was already set, so a close failure overwrites even
					// a success result with HTTP_BACK_ERROR.
					setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, e.toString(), key));
				}
			}
		}
	}
}
