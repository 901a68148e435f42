// Stand-in for the China Unicom one-key login SDK (not served by any registry): result of the
// authorisation page (UiOauthManager.openActivity).
package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;

public interface UiOauthListener {

	void onSuccess(OauthResultMode oauthResultMode, UiHandler uiHandler);

	void onFailed(OauthResultMode oauthResultMode, UiHandler uiHandler);
}
