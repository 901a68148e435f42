/*
 * General reply holding a numeric code, a message, and data kept as a raw string.
 */
package com.brameria.oasismedical.main.bean;

/**
 * 通用bean
 */
public class CommonBean {

    public int code;
    public String data;
    public String message;
}
