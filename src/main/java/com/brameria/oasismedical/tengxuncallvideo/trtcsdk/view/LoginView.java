/*
 * Callback for a login result per user, with an error code and message on failure.
 */
package com.brameria.oasismedical.tengxuncallvideo.trtcsdk.view;

public interface LoginView {
    void onLoginSuccess(String user);
    void onLoginFailed(String user, int errorCode, String msg);
}
