// Stand-in for the China Mobile one-key login SDK (not served by any registry). There is no
// carrier behind it: number pre-fetch and login both answer at once with a failure result
// ("resultCode" that is not a success code, "desc" saying why), so no number and no token are
// ever handed out.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

	private static final String TAG = "AuthnHelper";

	/** Result code of every answer: the service is not available. */
	public static final int RESULT_UNAVAILABLE = -1;

	private static AuthnHelper instance;
	private static boolean debugMode;

	private boolean smsAuthOn;

	private AuthnHelper() {
	}

	public static synchronized AuthnHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AuthnHelper();
		}
		return instance;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public void SMSAuthOn(boolean on) {
		smsAuthOn = on;
	}

	public void getPhoneInfo(String appId, String appKey, int timeoutMs, TokenListener listener) {
		// The listener runs on the caller's thread before this returns, and timeoutMs is ignored,
		// unlike the SDK, which answers after a network request.
		answer(listener, "移动一键登录服务不可用，无法预取号");
	}

	public void loginAuth(String appId, String appKey, TokenListener listener) {
		answer(listener, "移动一键登录服务不可用，无法获取token");
	}

	private void answer(TokenListener listener, String desc) {
		JSONObject result = new JSONObject();
		try {
			result.put("resultCode", RESULT_UNAVAILABLE);
			result.put("desc", desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (debugMode) {
			Log.i(TAG, result.toString() + " smsAuthOn=" + smsAuthOn);
		}
		if (listener != null) {
			listener.onGetTokenComplete(0, result);
		}
	}
}
