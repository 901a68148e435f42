/*
 * Serializable id, name, status and creation time of one care category, all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 护理项目bean
 */
public class HomecareTypeBean implements Serializable{
    private static final long serialVersionUID = -7383791406368532589L;
    public String id;
    public String name;
    public String status;
    public String createtime;
}
