/*
 * Single shared entry point for multipart uploads. Each call builds a new UploadRequestAsyncTask
 * with local file paths and optional content bodies, attaches the listener and executes it with
 * the request, so the listener is called on the main thread once the upload finishes.
 */
package com.brameria.oasismedical.framework.uploadfile;

import com.brameria.oasismedical.framework.network.Request;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.util.Map;

public class UploadHelper {
	/** 这里设计成单例模式 */
	private static UploadHelper uploadHelper = new UploadHelper();
	public static UploadHelper getInstance() {
		return uploadHelper;
	}
	/**
	 * 联网请求
	 * 
	 * @param request
	 *            请求体
	 * @param listener
	 *            联网请求监听器
	 */
	public void upLoadFile(Request request, Map<String, String> fileMap,
			UploadRequestAsyncTask.OnUploadCompleteListener listener) {
		// Delegates with a null stream map, so only request parameters and files are sent.
		upLoadFile(request, fileMap,null, listener);
	}
	public void upLoadFile(Request request, Map<String, String> fileMap,Map<String,ContentBody> streamMap,
			UploadRequestAsyncTask.OnUploadCompleteListener listener) {
		// 创建异步任务对象
		UploadRequestAsyncTask asyncTask = new UploadRequestAsyncTask(fileMap);
		asyncTask.setStreamMap(streamMap);
		// 设置回调监听
		asyncTask.setCompleteListener(listener);
		// 执行异步任务
		asyncTask.execute(request);
	}
}
