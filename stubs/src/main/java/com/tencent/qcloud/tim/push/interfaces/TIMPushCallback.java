// Stand-in for Tencent TIMPush (not served by any registry): result callback.
package com.tencent.qcloud.tim.push.interfaces;

public interface TIMPushCallback {

    void onSuccess(Object data);

    void onError(int code, String msg, Object data);
}
