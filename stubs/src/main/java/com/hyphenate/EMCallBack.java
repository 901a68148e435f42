// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): result callback of login/logout.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
