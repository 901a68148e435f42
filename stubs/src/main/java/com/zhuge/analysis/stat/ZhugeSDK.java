// Stand-in for the Zhuge analytics SDK (not served by any registry): events are not collected
// or uploaded; every call does nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void setUploadURL(String url, String backupUrl) {
    }

    public void openExceptionTrack() {
    }

    public void initWithParam(Context context, ZhugeParam param) {
    }

    public void openLog() {
    }

    public void setLogLevel(int level) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }
}
