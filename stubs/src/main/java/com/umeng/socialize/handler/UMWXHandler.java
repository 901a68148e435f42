// Stand-in for the Umeng share SDK (not served by any registry): the WeChat handler. It hands out a WeChat API
// object and an event handler; no share is ever pending, so the events have nothing to finish.
package com.umeng.socialize.handler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UMWXHandler extends UMSSOHandler {

    private IWXAPI wxApi;

    public IWXAPI getWXApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, platform == null ? null : platform.appId, true);
        }
        return wxApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        };
    }
}
