// Stand-in for the China Unicom one-key login SDK (not served by any registry). There is no
// carrier behind it: the number pre-fetch (login) and the authorisation page (openActivity) both
// answer at once through onFailed, so no number and no access code are ever handed out.
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.UiConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UiOauthManager {

	/** Code of every answer: the service is not available. */
	public static final int RESULT_UNAVAILABLE = -1;

	private static UiOauthManager instance;

	private UiOauthManager() {
	}

	public static synchronized UiOauthManager getInstance(Context context) {
		if (instance == null) {
			instance = new UiOauthManager();
		}
		return instance;
	}

	public void login(int timeoutSeconds, CallBack callBack) {
		if (callBack != null) {
			callBack.onFailed(0, RESULT_UNAVAILABLE, "联通一键登录服务不可用，无法预取号");
		}
	}

	public void openActivity(UiConfig config, UiOauthListener listener) {
		if (listener == null) {
			return;
		}
		String msg = "联通一键登录服务不可用，无法获取token";
		JSONObject object = new JSONObject();
		try {
			object.put("resultCode", RESULT_UNAVAILABLE);
			object.put("resultMsg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listener.onFailed(new OauthResultMode(RESULT_UNAVAILABLE, msg, RESULT_UNAVAILABLE, object.toString()),
				new UiHandler());
	}
}
