// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): gives the chat UI the application context.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIChatService {

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
