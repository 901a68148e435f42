/*
 * Wraps an IWXAPI created with no app id. sendPayReq copies the server's prepay parameters into a
 * PayReq, registers the app id those parameters carry, then sends the request to WeChat.
 */
package net.sourceforge.simcpux;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用服务器返回的预支付参数调起微信支付，支付结果由 WXPayEntryActivity 收到。
 */
public class WXPayUtil {

	private final IWXAPI msgApi;

	public WXPayUtil(Activity activity) {
		// app id 由服务器的预支付参数给出，发起支付时再注册
		msgApi = WXAPIFactory.createWXAPI(activity, null, true);
	}

	/** 是否安装了微信客户端 */
	public boolean isInstall() {
		return msgApi.isWXAppInstalled();
	}

	/** 按预支付参数生成支付请求并发给微信 */
	public void sendPayReq(WXPayBean bean) {
		PayReq req = new PayReq();
		req.appId = bean.appid;
		req.partnerId = bean.partnerid;
		req.prepayId = bean.prepayid;
		req.packageValue = bean.packageValue;
		req.nonceStr = bean.noncestr;
		req.timeStamp = bean.timestamp;
		req.sign = bean.sign;
		// Registration has to come before sendReq, since the API was created with a null app id.
		msgApi.registerApp(bean.appid);
		msgApi.sendReq(req);
	}
}
