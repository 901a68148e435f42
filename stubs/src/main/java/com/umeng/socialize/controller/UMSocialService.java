// Stand-in for the old Umeng social SDK (not served by any registry): the share service of the old API. It keeps the
// content that setShareMedia gives, which the board reads once a platform is picked; nothing is ever sent: openShare
// shows no board, so no platform is picked and nothing is shared.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMWeb;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private UMWeb shareMedia;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(UMWeb media) {
        this.shareMedia = media;
    }

    public void openShare(Activity activity, boolean forceShowBoard) {
    }
}
