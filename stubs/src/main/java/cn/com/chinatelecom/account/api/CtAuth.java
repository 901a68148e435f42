// Stand-in for the China Telecom one-key login SDK (not served by any registry). There is no
// carrier behind it: pre-login, pre-code and login all answer at once with a failure result
// ({"result": non-zero, "msg": why}), so no number, access code or token is ever handed out.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {

	/** Result of every answer: the service is not available. */
	public static final int RESULT_UNAVAILABLE = -1;

	private static CtAuth instance;

	private Context context;
	private String appId;
	private String appSecret;

	private CtAuth() {
	}

	public static synchronized CtAuth getInstance() {
		if (instance == null) {
			instance = new CtAuth();
		}
		return instance;
	}

	public void init(Context context, String appId, String appSecret, CtSetting setting) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void requestPreLogin(CtSetting setting, ResultListener listener) {
		answer(listener, "电信一键登录服务不可用，无法预取号");
	}

	public void requestPreCode(CtSetting setting, ResultListener listener) {
		answer(listener, "电信一键登录服务不可用，无法预取号");
	}

	public void requestLogin(String accessCode, CtSetting setting, ResultListener listener) {
		answer(listener, "电信一键登录服务不可用，无法获取token");
	}

	private void answer(ResultListener listener, String msg) {
		JSONObject result = new JSONObject();
		try {
			result.put("result", RESULT_UNAVAILABLE);
			result.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.onResult(result.toString());
		}
	}
}
