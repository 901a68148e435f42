package com.brameria.oasismedical.im.bean;

/**
 * 视频服务 客服电话
 *
 */
public class VideoStaffMobileBean {

    /**
     * Filled from the data object by field name, so names must match the server's JSON keys.
     */
    public String meetingid;

    /**
     * icon 匿名展示
     */
    public String icon;

    /**
     * 客服电话
     */
    public String mobile;

    public String name;

}
