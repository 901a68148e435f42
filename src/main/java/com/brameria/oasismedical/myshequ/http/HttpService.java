/*
 * Queues each request type as a task on one static fixed-size thread pool, with the caller's
 * callback passed to each task. The pool size comes from HttpSetting.maxHttpThread, read once at
 * class load.
 */
package com.brameria.oasismedical.myshequ.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpService
{
	// 最大线程数量
	private static int MAXTHREAD = HttpSetting.maxHttpThread;
	private static ExecutorService executorService = Executors.newFixedThreadPool(MAXTHREAD);

	public static void doPost(HttpPostRequestModel requestModel, HttpsCallBack callBack, String key)
	{
		executorService.execute(new HttpPostThread(requestModel, callBack, key));
	}

	public static void doGet(HttpRequestModel requestModel, HttpsCallBack callBack, String key)
	{
		executorService.execute(new HttpGetThread(requestModel, callBack, key));
	}

	public static void doGetFormhash(HttpsCallBack callBack)
	{
		executorService.execute(new HttpGetFormhashThread(callBack));
	}

	public static void doPostsqLogin(LoginSQVO loginVO, HttpsCallBack callBack)
	{
		executorService.execute(new HttpPostSqLoginThread(loginVO, callBack));
	}

	/**
	 * 取消所有线程
	 */
	public void cancelAllTasks()
	{
		// shutdownNow interrupts running tasks and drops queued ones; a fresh pool replaces it so
		// later static calls still have an executor.
		executorService.shutdownNow();
		executorService = Executors.newFixedThreadPool(MAXTHREAD);
	}
}
