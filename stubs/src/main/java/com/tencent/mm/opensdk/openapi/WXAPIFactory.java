// Stand-in for the WeChat OpenSDK (not served by any registry). It plays an installed WeChat that
// grants nothing: isWXAppInstalled answers true, and sendReq answers at once by starting the app's own
// wxapi entry activity (WXEntryActivity for sign-in, WXPayEntryActivity for payment) with a
// refusal: a sign-in is denied (no code), a payment stays unpaid. handleIntent reads that answer
// back and hands it to the event handler, so the app's code paths run and nothing is granted.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

	private static final String EXTRA_COMMAND = "wxapi_standin_command";
	private static final String EXTRA_ERR_CODE = "wxapi_standin_err_code";
	private static final String EXTRA_ERR_STR = "wxapi_standin_err_str";
	private static final String EXTRA_TRANSACTION = "wxapi_standin_transaction";
	private static final String EXTRA_STATE = "wxapi_standin_state";
	private static final String EXTRA_EXT_DATA = "wxapi_standin_ext_data";
	private static final String EXTRA_PREPAY_ID = "wxapi_standin_prepay_id";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// checkSignature is ignored in this stub.
		return new StandInApi(context, appId);
	}

	private static class StandInApi implements IWXAPI {

		private final Context context;
		private String appId;

		StandInApi(Context context, String appId) {
			this.context = context == null ? null : context.getApplicationContext() != null
					? context.getApplicationContext() : context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			// Always true, unlike the real SDK, which reports whether WeChat is installed.
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Unlike the real SDK, this stub does not open WeChat: it starts the app's own entry
			// activity with a refusal, and it returns false for any other request type.
			if (context == null || req == null) {
				return false;
			}
			String entry;
			Intent intent = new Intent();
			if (req instanceof SendAuth.Req) {
				entry = ".wxapi.WXEntryActivity";
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
				intent.putExtra(EXTRA_ERR_STR, "微信登录不可用");
				intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
			} else if (req instanceof PayReq) {
				entry = ".wxapi.WXPayEntryActivity";
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				intent.putExtra(EXTRA_ERR_STR, "微信支付不可用，未支付");
				intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
				intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
			} else {
				return false;
			}
			intent.putExtra(EXTRA_COMMAND, req.getType());
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			String pkg = context.getPackageName();
			intent.setComponent(new ComponentName(pkg, pkg + entry));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			// Only intents that this stub's sendReq built, marked by EXTRA_COMMAND, are read; with
			// the real SDK the intent comes back from WeChat.
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
				return false;
			}
			BaseResp resp;
			int command = intent.getIntExtra(EXTRA_COMMAND, 0);
			if (command == ConstantsAPI.COMMAND_SENDAUTH) {
				SendAuth.Resp authResp = new SendAuth.Resp();
				authResp.state = intent.getStringExtra(EXTRA_STATE);
				resp = authResp;
			} else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
				PayResp payResp = new PayResp();
				payResp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
				payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
				resp = payResp;
			} else {
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
