// Stand-in for the China Unicom one-key login SDK (not served by any registry): keeps the app
// id/key given at init; the stand-in has no carrier service to register with.
package com.sdk.base.module.manager;

import android.content.Context;

import com.sdk.base.framework.config.SdkConfig;

public class SDKManager {

	private static Context appContext;
	private static String appId;
	private static String appKey;

	public static void setDebug(boolean debug) {
		SdkConfig.isDebug = debug;
	}

	public static void init(Context context, String id, String key) {
		appContext = context == null ? null : context.getApplicationContext();
		appId = id;
		appKey = key;
	}
}
