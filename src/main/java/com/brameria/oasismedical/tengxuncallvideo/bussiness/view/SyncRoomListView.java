/*
 * Callback for syncing the room list: a failure gives an error id and message, success gives a
 * list of RoomInfo.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.view;

import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.RoomInfo;

import java.util.List;

public interface SyncRoomListView {
    void onSyncRoomFailed(int errorId, String msg);
    void onSyncRoomList(List<RoomInfo> roomList);
}
