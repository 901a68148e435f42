package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

/**
 * 视频医生信息中的医生
 */
public class DoctorBean {
}
