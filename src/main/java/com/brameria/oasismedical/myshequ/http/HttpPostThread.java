/*
 * Runnable that performs one form POST with Apache HttpClient and reports it through the callback.
 * executePost builds a client with the model's timeouts, url-encodes the PostPrams entries in
 * insertion order as UTF-8, and turns the outcome into an HttpResultModel stored through
 * HttpRequestBase; run then reads that model and passes it on. Every path in executePost, each
 * exception included, sets a result tagged with the constructor's key.
 */
package com.brameria.oasismedical.myshequ.http;

import static com.brameria.oasismedical.myshequ.http.HttpHelperConstant.*;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 在线程池中执行一次表单 POST（UTF-8），结束后把结果交给回调（在线程池的线程中回调）
 */
public class HttpPostThread extends HttpRequestBase implements Runnable
{
	private HttpPostRequestModel requestModel;
	private HttpsCallBack callBack;
	private String key;

	public HttpPostThread(HttpPostRequestModel requestModel, HttpsCallBack callBack, String key)
	{
		this.requestModel = requestModel;
		this.callBack = callBack;
		this.key = key;
	}

	@Override
	public void run()
	{
		// Must finish before the next line, which reads the model it stores.
		executePost();
		callBack.back(getResultModel());
	}

	private void executePost()
	{
		try
		{
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, requestModel.getConnectionTimeout());
			HttpConnectionParams.setSoTimeout(httpParameters, requestModel.getSoTimeout());
			// A new client per call, so no connections or cookies are shared between requests.
			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);
			HttpPost post = new HttpPost(requestModel.getUrl());
			// 没有参数时发送空表单
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			if (requestModel.getPostPrams() != null)
			{
				for (Map.Entry<String, String> entry : requestModel.getPostPrams().getParams().entrySet())
				{
					pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}
			}
			// Same charset as the response decoding below, so non-ASCII values round-trip.
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			HttpResponse response = hc.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			// Any status but 200, e.g. 302 or 500, becomes HTTP_BACK_ERROR with the code in msg,
			// and the body is not read.
			if (statusCode != HttpStatus.SC_OK)
			{
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "请求错误，错误码：" + statusCode, key));
				return;
			}
			HttpEntity httpEntity = response.getEntity();
			if (httpEntity == null)
			{
				setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, "返回数据为空", key));
				return;
			}
			String data = EntityUtils.toString(httpEntity, "UTF-8");
			// An empty body is treated like a missing entity, so a success result always carries
			// non-empty data.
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
			// This and the next two catches handle IOException subclasses, so they must stay above
			// the IOException catch to keep their own codes.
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
			// Catch-all, e.g. for a malformed URL rejected by HttpPost, so run always has a result
			// to pass on.
			setResultModel(new HttpResultModel(HTTP_BACK_ERROR, null, e.toString(), key));
		}
	}
}
