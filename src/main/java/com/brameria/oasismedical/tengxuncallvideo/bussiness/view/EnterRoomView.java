/*
 * Callback for entering a room: a failure gives an error id and message, success gives an
 * EnterRoomInfo.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.view;

import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.EnterRoomInfo;

public interface EnterRoomView {
    void onEnterRoomFailed(int errorId, String msg);
    void onEnterRoomInfo(EnterRoomInfo enterRoomInfo);
}
