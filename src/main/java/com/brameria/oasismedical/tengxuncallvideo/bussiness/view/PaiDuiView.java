/*
 * Callback for the queue request: a failure gives an error id and message, success gives a
 * PaiDuiInfo.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.view;

import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.PaiDuiInfo;

public interface PaiDuiView {
    void onpaiduiFailed(int errorId, String msg);
    void onpaiduiInfo(PaiDuiInfo paiDuiInfo);
}
