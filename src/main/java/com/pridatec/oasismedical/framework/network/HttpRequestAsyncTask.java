package com.pridatec.oasismedical.framework.network;

import android.os.AsyncTask;

import com.brameria.oasismedical.application.SoftApplication;

/**
 * 发送即时通讯相关的网络请求：在后台线程把表单参数POST到 serverAddress + 接口路径，
 * 解析返回数据后在主线程回调监听器。
 */
public class HttpRequestAsyncTask<T extends BaseResponse> extends AsyncTask<Request<T>, Void, T> {

	private OnCompleteListener<T> completeListener;

	/** 服务器返回的原始数据 */
	private String resultString;

	/** 请求是否失败 */
	private boolean isError;

	public HttpRequestAsyncTask(OnCompleteListener<T> completeListener) {
		this.completeListener = completeListener;
	}

	@Override
	protected T doInBackground(Request<T>... params) {
		try {
			Request<T> request = params[0];
			String url = SoftApplication.softApplication.getAppInfo().serverAddress
					+ request.getServerInterfaceDefinition().getOpt();
			resultString = com.brameria.oasismedical.framework.network.HttpRequestAsyncTask
					.postForm(url, request.getParamsMap());
			return request.getJsonParser().parse(resultString);
		} catch (Exception e) {
			e.printStackTrace();
			isError = true;
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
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
		void onComplete(T result, String resultString);

		void onError();
	}

}
