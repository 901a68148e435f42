/*
 * OkHttp interceptor that logs each request's method and URL under the given tag. When
 * showResponse is set, it also logs the status code and the full body text.
 */
package com.brameria.oasismedical.framework.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp日志拦截器：打印请求地址，showResponse为true时打印返回内容。
 */
public class LoggerInterceptor implements Interceptor {

	private String tag;

	private boolean showResponse;

	public LoggerInterceptor(String tag, boolean showResponse) {
		this.tag = tag;
		this.showResponse = showResponse;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		okhttp3.Request request = chain.request();
		Log.i(tag, "method : " + request.method() + " url : " + request.url());
		Response response = chain.proceed(request);
		if (showResponse) {
			ResponseBody body = response.body();
			if (body != null) {
				MediaType mediaType = body.contentType();
				// string() reads the whole body into memory and closes it, so large responses are
				// fully buffered while logging is on.
				String content = body.string();
				Log.i(tag, "code : " + response.code() + " responseBody : " + content);
				// 返回内容只能读取一次，重新包装后交给调用方
				return response.newBuilder().body(ResponseBody.create(content, mediaType)).build();
			}
		}
		// With logging off, the response passes through unchanged and its body stays unread.
		return response;
	}

}
