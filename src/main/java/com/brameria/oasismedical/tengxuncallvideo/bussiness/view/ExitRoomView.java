/*
 * Callback that receives the result of leaving a room as an error id and message.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.view;

public interface ExitRoomView {
    void onQuitRoomResult(int errorid, String msg);
}
