/*
 * Shared values for the video-call UI: three preference key names, a default role string, an extra
 * key "TEXT" and permission request code 0x1000, which is 4096.
 */
package com.brameria.oasismedical.tengxuncallvideo.ui;

public class Constants {

    public static final String PER_USERID = "per_userid";
    public static final String PER_USERSIG = "per_usersig";
    public static final String PER_DATA = "per_data";

    public static final String DEF_ROLE = "ed640";

    public static final String EXT_TEXT = "TEXT";

    public static final int REQ_PERMISSION_CODE = 0x1000;
}
