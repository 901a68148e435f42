/*
 * Receives WeChat SDK callbacks and sends each one either to the app's own WeChat login flow or to
 * Umeng's WeChat share handler. The static flag WeiXinLoginActivity.isWeiXinLogin chooses the
 * path. onCreate sets up one of the two APIs, and onNewIntent feeds later intents to whichever one
 * exists. The callbacks reset the flag to false on the login path, so later callbacks go to Umeng
 * until login sets the flag again. A successful auth response posts its code on EventBus under the
 * tag "login".
 */
package com.brameria.oasismedical.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.SLog;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI mWeixinAPI;
	/**
	 * Only set on the share path. It stays null on the login path, which is how onNewIntent and
	 * the callbacks tell the paths apart.
	 */
	protected UMWXHandler mWxHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (WeiXinLoginActivity.isWeiXinLogin) {
			mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); 
			mWeixinAPI.handleIntent(getIntent(), this);
		}else{
			UMShareAPI shareAPI = UMShareAPI.get(getApplicationContext());
	        mWxHandler = (UMWXHandler) shareAPI.getHandler(SHARE_MEDIA.WEIXIN);
	        SLog.I("WXCallbackActivity mWxHandler："+mWxHandler);
	        // The Umeng handler needs the platform config before it is asked for its WXApi in
	        // handleIntent.
	        mWxHandler.onCreate(getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
	        handleIntent(getIntent());
		}
	}
	
	/**
	 * Only valid after the share path in onCreate has set mWxHandler.
	 */
	protected void handleIntent(Intent intent) {
		mWxHandler.getWXApi().handleIntent(intent, this);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns the new one.
		setIntent(intent);
		if (mWeixinAPI != null) {
			mWeixinAPI.handleIntent(intent, this);
		} else {
			handleIntent(intent);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("wxauth", "WeiXinLoginActivity.isWeiXinLogin = "+WeiXinLoginActivity.isWeiXinLogin);
		// On the login path, a request only resets the flag and does not finish the activity. On
		// the share path it is forwarded and the activity closes.
		if (WeiXinLoginActivity.isWeiXinLogin) {
			WeiXinLoginActivity.isWeiXinLogin = false;
		}else{
			if(mWxHandler !=null){  
	            mWxHandler.getWXEventHandler().onReq(req);
	        }
			finish();
		}
	}
	@Override
	public void onResp(BaseResp resp) {
		if(WeiXinLoginActivity.isWeiXinLogin){
			WeiXinLoginActivity.isWeiXinLogin = false;
	        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            	Log.i("wxauth", "ERR_OK");
                // Only an auth response carries a code. Other successful response types simply
                // close the activity.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                	SendAuth.Resp newResp = (SendAuth.Resp) resp;
                	if (newResp != null) {
                		String code = newResp.code;
                		Log.i("wxauth", "=======code received=======");
                		// Subscribers tagged "login" receive the authorization code wrapped in a
                		// MessageEvent.
                		EventBus.getDefault().post(new MessageEvent(code),"login");
					}
                	
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            	Log.i("wxauth", "ERR_USER_CANCEL");
            	finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            	Log.i("wxauth", "ERR_AUTH_DENIED");
            	finish();
                break;
            default:
            	finish();
                break;
	        }

		}else{
			// Errors thrown by the Umeng handler are logged and swallowed, so finish below still
			// runs.
			if(mWxHandler !=null && resp!=null){
	            try {
	                mWxHandler.getWXEventHandler().onResp(resp);
	            } catch (Exception e) {
	                SLog.error(e);
	            }
	        }
			finish();
		}
		
    }

}
