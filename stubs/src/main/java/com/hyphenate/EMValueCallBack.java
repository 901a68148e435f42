// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): result callback that carries a value.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
