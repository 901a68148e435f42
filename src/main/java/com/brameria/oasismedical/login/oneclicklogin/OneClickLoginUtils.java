/*
 * Runs a carrier one-key login in two stages. JianYanOneKeyLoginManager.getPhoneCode yields a
 * credential JSON, and loginServer sends its fields to the server and saves the result with
 * LoginSuccessHelper. One shared instance holds isOneLogin and a single CallBack. loginFinish
 * reports each outcome to that callback and clears isOneLogin only on failure, so the flag stays
 * true after a success.
 */
package com.brameria.oasismedical.login.oneclicklogin;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.helper.LoginSuccessHelper;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.pridatec.oasismedical.util.ToastUtil;
import com.ralvevan.jianyansdk.manager.JianYanOneKeyLoginManager;

import java.util.UUID;

/**
 * 本机号码一键登录：通过运营商取得登录凭证，再向服务器登录。
 * 登录在后台进行，isOneLogin为true表示正在登录或刚刚登录成功；
 * 结束后通过CallBack通知"我的"页面刷新（成功为true）。
 */
public class OneClickLoginUtils {

	private static OneClickLoginUtils instance;

	public boolean isOneLogin;

	/**
	 * Only one listener is kept. A later setCallBack replaces the earlier one, and null stops
	 * notifications.
	 */
	private CallBack callBack;

	/**
	 * Synchronized lazy creation, so concurrent first callers get the same instance.
	 */
	public static synchronized OneClickLoginUtils getInstance() {
		if (instance == null) {
			instance = new OneClickLoginUtils();
		}
		return instance;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 开始一键登录
	 */
	public void login(Context context) {
		isOneLogin = true;
		JianYanOneKeyLoginManager manager = JianYanOneKeyLoginManager.getInstance();
		manager.setOnJyLoginPreListener(new JianYanOneKeyLoginManager.JyLoginPreListener() {
			@Override
			public void loginPre(int code, String time, int expireTime, String result) {
				// 取号失败（重新预取号时）
				if (code != 100800) {
					// Any pre-fetch code other than 100800 ends the attempt as failed, with the
					// SDK's result text as the toast.
					loginFinish(false, result);
				}
			}
		});
		// Each call passes a new random UUID string.
		manager.getPhoneCode(context, UUID.randomUUID().toString(), 5,
				new JianYanOneKeyLoginManager.OneKeyLoginListener() {
					@Override
					public void getPhoneCode(int code, String result) {
						// Only 200300 continues to the server; every other code ends with a
						// generic failure message.
						if (code == 200300) {
							loginServer(result);
						} else {
							loginFinish(false, "一键登录失败，请使用其他方式登录");
						}
					}
				});
	}

	/**
	 * 用运营商返回的凭证向服务器登录
	 */
	private void loginServer(String result) {
		// The SDK result is parsed as JSON. Its appid, operator, accessToken, sdkVersion,
		// timestamp and sign fields are forwarded unchanged.
		JSONObject json = JSONObject.parseObject(result);
		Request request = RequestMaker.getInstance().getOneClickLoginRequest(json.getString("appid"),
				json.getString("operator"), json.getString("accessToken"), json.getString("sdkVersion"),
				json.getString("timestamp"), json.getString("sign"));
		SoftApplication.softApplication.requestNetWork(request,
				new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
					@Override
					public void onComplete(LoginResponse t, String resultString) {
						if (t != null && "0".equals(t.code) && t.userInfo != null) {
							// No activity is passed, so the location upload is skipped. The saved
							// account is the server's mobile rather than any typed number.
							LoginSuccessHelper.saveLoginInfo(null, t, t.userInfo.mobile);
							loginFinish(true, null);
						} else {
							loginFinish(false, t == null ? "登录失败" : t.msg);
						}
					}

					@Override
					public void onError() {
						loginFinish(false, "网络错误！");
					}
				});
	}

	private void loginFinish(boolean success, String msg) {
		// Ignores reports once the flag is clear. For example, a second failure arriving after the
		// first one already cleared the flag and showed a toast neither toasts again nor notifies.
		if (!isOneLogin) {
			return;
		}
		// A failure clears the flag and toasts any non-null message; success leaves isOneLogin
		// true.
		if (!success) {
			isOneLogin = false;
			if (msg != null) {
				ToastUtil.showToast(SoftApplication.softApplication, msg);
			}
		}
		if (callBack != null) {
			callBack.notifyLoginUI(success);
		}
	}

	public interface CallBack {
		void notifyLoginUI(boolean isNotify);
	}
}
