// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): result callback.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
