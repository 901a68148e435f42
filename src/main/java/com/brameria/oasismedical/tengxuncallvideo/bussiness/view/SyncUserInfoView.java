/*
 * Callback for syncing user info: a failure gives an error id and message, success gives a
 * LoginInfo.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.view;

import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.LoginInfo;

public interface SyncUserInfoView {
    void onSyncFailed(int errorId, String msg);
    void onSyncSuccess(LoginInfo loginInfo);
}
