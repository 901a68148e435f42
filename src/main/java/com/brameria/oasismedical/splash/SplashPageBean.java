/*
 * Serializable record of one splash-page entry, filled by SplashPageParser from each element of
 * the datalist array. Every field is a string, including sort and the two times, and toString
 * prints all eight fields.
 */
package com.brameria.oasismedical.splash;

import java.io.Serializable;

public class SplashPageBean implements Serializable{
    private static final long serialVersionUID = 8737053333276417961L;
    public String sort;
    public String url;
    public String client;
    public String comment;
    public String createtime;
    public String id;
    public String queryStep;
    public String updatetime;
    @Override
    public String toString() {
        return "SplashPageBean [sort=" + sort + ", url=" + url + ", client="
                + client + ", comment=" + comment + ", createtime=" + createtime
                + ", id=" + id + ", queryStep=" + queryStep + ", updatetime="
                + updatetime + "]";
    }
}
