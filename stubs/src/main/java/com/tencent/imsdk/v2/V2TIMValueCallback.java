// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): result callback that carries a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
