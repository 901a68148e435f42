/*
 * Runs one server call per task. doInBackground builds the URL from the configured server address
 * and the request's interface path, posts the form through postForm, and parses the text with the
 * request's parser. Any failure sets isError. onPostExecute then reads isError and resultString on
 * the main thread and calls either onError or onComplete, with AsyncTask guaranteeing the
 * background step finishes first.
 */
package com.brameria.oasismedical.framework.network;

import android.os.AsyncTask;

import com.brameria.oasismedical.application.SoftApplication;
import com.pridatec.oasismedical.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送网络请求：在后台线程把请求的表单参数POST到 serverAddress + 接口路径，
 * 用请求的解析器解析返回数据，再在主线程回调监听器。
 */
public class HttpRequestAsyncTask extends AsyncTask<Request, Void, Object> {

	/**
	 * 30 seconds for connecting and 30 seconds for reading.
	 */
	private static final int REQUEST_TIME_OUT = 30 * 1000;
	private static final int RESPONSE_TIME_OUT = 30 * 1000;

	@SuppressWarnings("rawtypes")
	private OnCompleteListener completeListener;

	/** 服务器返回的原始数据 */
	private String resultString;

	/** 请求是否失败（网络错误、返回码不是200、解析出错） */
	private boolean isError;

	@SuppressWarnings("rawtypes")
	public HttpRequestAsyncTask(OnCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	@Override
	protected Object doInBackground(Request... params) {
		try {
			// Only the first request is used; any extra requests passed to execute are ignored.
			Request request = params[0];
			String url = SoftApplication.softApplication.getAppInfo().serverAddress
					+ request.getServerInterfaceDefinition().getOpt();
			resultString = postForm(url, request.getParamsMap());
			// 解析结果
			return request.getJsonParser().parse(resultString);
		} catch (Exception e) {
			e.printStackTrace();
			// A parser that throws also ends here, so onError fires even though resultString may
			// already hold the reply.
			isError = true;
			return null;
		}
	}

	/**
	 * 以表单（application/x-www-form-urlencoded）方式POST参数，返回服务器返回的数据。
	 * 返回码不是200时抛出IOException。
	 */
	public static String postForm(String url, Map<String, String> paramsMap) throws IOException {
		LogUtil.log(url);
		HttpURLConnection connection = null;
		try {
			// 请求正文
			StringBuilder body = new StringBuilder();
			if (paramsMap != null) {
				for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
					// Null values are skipped entirely, so the key is left out rather than sent
					// empty.
					if (entry.getValue() == null) {
						continue;
					}
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values are URL-encoded as UTF-8 in the map's iteration order. For
					// example, {phone=138, name=a b} becomes phone=138&name=a+b.
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(REQUEST_TIME_OUT);
			connection.setReadTimeout(RESPONSE_TIME_OUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			byte[] bytes = body.toString().getBytes("UTF-8");
			// Fixed-length streaming sends a Content-Length and avoids buffering the body, and it
			// has to be set before the output stream is opened.
			connection.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = connection.getOutputStream();
			out.write(bytes);
			out.close();

			int code = connection.getResponseCode();
			// Any other status, such as 201 or 204, becomes an IOException and so reaches onError.
			if (code != HttpURLConnection.HTTP_OK) {
				// 有错误，停止请求
				throw new IOException("返回getStatusCode=" + code);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len;
			while ((len = in.read(b)) != -1) {
				buffer.write(b, 0, len);
			}
			in.close();
			// The reply is always decoded as UTF-8, whatever charset the response declares.
			String result = buffer.toString("UTF-8");
			LogUtil.log("返回result=" + result);
			return result;
		} finally {
			// Disconnect runs on every path, including when the IOException above is thrown.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// With no listener, the task runs and its result is discarded.
		if (completeListener == null) {
			return;
		}
		if (isError) {
			completeListener.onError();
		} else {
			completeListener.onComplete(result, resultString);
		}
	}

	/**
	 * 网络请求完成的回调
	 */
	public interface OnCompleteListener<T> {
		/**
		 * @param result
		 *            解析后的返回对象
		 * @param resultString
		 *            服务器返回的原始数据
		 */
		void onComplete(T result, String resultString);

		/** 网络错误 */
		void onError();
	}

}
