// Stand-in for Tencent TUIKit (TUICore, not served by any registry): signs the user in to the
// IM stand-in (V2TIMManager) and keeps the application context for the UI components.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static Context appContext;

    /**
     * sdkAppId is ignored here, unlike TUILogin, which initializes the IM SDK with it before
     * signing in.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }
}
