/*
 * Holds one public string, data, which stores a file address.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

public class LoadImageBean {
    /**
     * 文件地址
     */
    public String data;
}
