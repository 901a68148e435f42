// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): SDK settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    private int logLevel;

    /**
     * Kept but never read here, unlike the real SDK's log setting.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
