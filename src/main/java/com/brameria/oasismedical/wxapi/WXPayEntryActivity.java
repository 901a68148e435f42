/*
 * Receives the WeChat SDK's callback intent and lets IWXAPI.handleIntent dispatch it to onResp;
 * the activity finishes at once when the SDK does not handle the intent. For a pay response it
 * turns the error code into a message, stores the code in SoftApplication.WXZF, then notifies the
 * listener kept in a static field, which survives across instances.
 */
package com.brameria.oasismedical.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brameria.oasismedical.application.SoftApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把支付结果交给发起支付的界面登记的监听（setWXRespListener），
 * 并写入 SoftApplication.WXZF（0 为已支付），供支付页 onResume 读取，然后关闭。
 * 监听是静态的，发起支付时在任意实例上登记都能收到结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static WXResponseListener wxRespListener;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance receives the next result here, so the new intent is stored and handled
		// the same way.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("wxpay", "errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String msg;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				msg = "支付成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				msg = "取消支付";
				break;
			default:
				msg = "支付失败";
				break;
			}
			// Written before the listener runs so the listener can already read the new code.
			SoftApplication.WXZF = resp.errCode;
			if (wxRespListener != null) {
				// 收到结果，发起支付的界面可以关闭等待框
				wxRespListener.onWXResp(true, resp.errCode, msg);
			}
		}
		// Every response, paid or not, closes the page.
		finish();
	}

	public void setWXRespListener(WXResponseListener listener) {
		wxRespListener = listener;
	}

	public interface WXResponseListener {
		void onWXResp(boolean isCloseDialog, int errCode, String msg);
	}
}
