// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): callback of a message send.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}
