package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

import org.json.JSONObject;

/**
 * 进入房间
 */
public class EnterRoomInfo {
    /**
     * 房间号
     */
    private int roomId;

    /**
     * Throws if the JSON has no "roomID" key or it is not a number, so callers must handle the
     * failure.
     */
    public EnterRoomInfo(JSONObject jsonObject) throws Exception {
        // A numeric value or a numeric string both work, for example "1234" gives 1234.
        roomId = Integer.parseInt(jsonObject.getString("roomID"));
    }

    public int getRoomId() {
        return roomId;
    }
}
