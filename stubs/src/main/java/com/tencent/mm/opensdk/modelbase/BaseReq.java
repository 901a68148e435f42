// Stand-in for the WeChat OpenSDK (not served by any registry): base of every request sent to
// WeChat through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public String openId;

	public abstract int getType();
}
