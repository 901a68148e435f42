package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

/**
 * 同步的房间
 */
public class RoomInfo {
}
