package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

/**
 * 视频医生信息中的列表项
 */
public class ListBean {
}
