// Stand-in for the old Umeng social SDK (not served by any registry): the share service of the old API. Nothing is
// ever sent: openShare shows no board and shares nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    public void openShare(Activity activity, boolean forceShowBoard) {
    }
}
