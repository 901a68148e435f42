// Stand-in for the Umeng share SDK (not served by any registry): the per-platform keys. Nothing registers any key
// here, so every platform is known with no app id.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    public static class Platform {
        public final SHARE_MEDIA media;
        public String appId;

        Platform(SHARE_MEDIA media) {
            this.media = media;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new HashMap<SHARE_MEDIA, Platform>();

    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform platform = PLATFORMS.get(media);
        if (platform == null) {
            platform = new Platform(media);
            PLATFORMS.put(media, platform);
        }
        return platform;
    }
}
