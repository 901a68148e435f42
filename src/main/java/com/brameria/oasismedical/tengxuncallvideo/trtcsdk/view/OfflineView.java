/*
 * Callback that receives an offline notice with an error code and message.
 */
package com.brameria.oasismedical.tengxuncallvideo.trtcsdk.view;

public interface OfflineView {
    void onOffline(int errorCode, String msg);
}
