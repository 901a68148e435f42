/*
 * Shared constants for the room service: two server addresses, JSON key names, three timeouts and
 * a page size. SERVER_PATH and HEART_PATH are read from SoftApplication.softApplication's app info
 * once, when this class is first loaded. So that object must exist by then, or class loading
 * fails. The JSON_* values and USER_TYPE are the key strings used to read and write JSON fields.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

import com.brameria.oasismedical.application.SoftApplication;

public class BussinessConstants {
    public static final String SERVER_PATH = SoftApplication.softApplication.getAppInfo().room_service_domain;

    public static final String ROOM_TYPE = "trtc";

    public static final String JSON_CODE = "code";
    public static final String JSON_MESSAGE = "message";
    public static final String JSON_SDKAPPID = "sdkAppID";
    public static final String JSON_USERID = "userID";
    public static final String JSON_USERSIG = "userSig";
    public static final String JSON_PRIVATEMAPKEY = "privateMapKey";
    public static final String JSON_ACCOUNTTYPE = "accountType";

    public static final String JSON_NICKNAME = "nickName";
    public static final String JSON_CREATOR = "roomCreator";
    public static final String JSON_ROOMID = "roomID";
    public static final String JSON_MEMBERS = "members";
    public static final String JSON_ROOMTYPE = "roomType";
    public static final String JSON_COUNT = "count";

    public static final String JSON_INDEX = "index";
    public static final String JSON_ROOMS = "rooms";
    public static final String USER_TYPE = "userType";
    public static final String JSON_ROOMINFO = "roomInfo";

    /**
     * No unit is given here; the three timeouts are plain integers (10, 15 and 15).
     */
    public static final int CONNECT_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 15;
    public static final int WRITE_TIMEOUT = 15;

    public static final int ROOM_PAGE_SIZE = 20;

    public static final String HEART_PATH = SoftApplication.softApplication.getAppInfo().newserverTestAddress;
}
