/*
 * Turns LoginSQVO into a two-field form and delegates the POST and the callback to HttpPostThread.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 社区登录：把用户名和密码以表单 POST 到 LoginSQVO 给出的登录地址，结果交给回调（key 为 "0"）
 */
public class HttpPostSqLoginThread implements Runnable
{
	private LoginSQVO loginVO;
	private HttpsCallBack callBack;

	public HttpPostSqLoginThread(LoginSQVO loginVO, HttpsCallBack callBack)
	{
		this.loginVO = loginVO;
		this.callBack = callBack;
	}

	@Override
	public void run()
	{
		PostPrams postPrams = new PostPrams();
		postPrams.put("username", loginVO.getUsername());
		postPrams.put("password", loginVO.getPassword());
		// 5000 ms for both the connect and the read timeout.
		HttpPostRequestModel requestModel = new HttpPostRequestModel(loginVO.getUrl(), 5000, 5000, postPrams);
		// run is called directly, not on a new thread, so the POST and the callback both happen on
		// the thread running this task.
		new HttpPostThread(requestModel, callBack, "0").run();
	}
}
