package com.ralvevan.jianyansdk.callback;

/**
 * Receives every result code and message of the carrier authorisation pages.
 */
public interface JianYanOnRequireRefreshCallBack {

    /**
     * This is called for success and failure alike, and the code tells them apart.
     */
    void OnRequire(int code, String msg);
}
