package com.ralvevan.jianyansdk.callback;

/**
 * Holds the callback that the authorisation pages report to. Each new handle replaces the one
 * before, so the pages always reach the callback of the latest getPhoneCode call.
 */
public class JianYanRequireHandle {

    /**
     * This is static and overwritten by every constructor call. It is null until the first handle
     * is made.
     */
    private static JianYanOnRequireRefreshCallBack onlidelistener;

    public JianYanRequireHandle(JianYanOnRequireRefreshCallBack callBack) {
        onlidelistener = callBack;
    }

    public static JianYanOnRequireRefreshCallBack getOnlidelistener() {
        return onlidelistener;
    }
}
