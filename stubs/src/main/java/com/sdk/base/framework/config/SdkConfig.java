// Stand-in for the China Unicom one-key login SDK (not served by any registry): the SDK-wide
// debug switch, set through SDKManager.setDebug.
package com.sdk.base.framework.config;

public class SdkConfig {

	public static Boolean isDebug = false;
}
