// Stand-in for the China Unicom one-key login SDK (not served by any registry): result of a
// number pre-fetch (UiOauthManager.login).
package com.sdk.base.api;

public interface CallBack {

	void onFailed(int requestCode, int resultCode, String resultMessage);

	void onSuccess(int code, String msg, int requestCode, Object result, String resultMessage);
}
