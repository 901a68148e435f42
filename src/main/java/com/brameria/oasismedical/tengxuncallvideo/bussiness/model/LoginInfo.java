package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

/**
 * 同步的用户登录信息
 */
public class LoginInfo {
}
