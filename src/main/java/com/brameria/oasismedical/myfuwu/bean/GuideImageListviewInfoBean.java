/*
 * Serializable record of one guide image with its picture, size, link, sort, sharing and redirect
 * fields, mostly as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 首页引导图的响应结果
 */
public class GuideImageListviewInfoBean implements Serializable{
	private static final long serialVersionUID = -5262022592724113532L;
	public String id;
    public String activeid;
    public String picaddr;
    public String picposition;
    public String content;
    public String sort;
    public String linkurl;
    public String picwidth;
    public String picheighth ;
    public String parainfo;
    public String clienttype;
    public String status;
    public String pictureurl;
    /**
     * 0自定义事件，默认， 1打开URL
     *
     */
    public String redictType;
    /**
     * The only int field here; every other value, redictType included, is a String.
     */
    public int signforclient;
    public String type;
    public String isshare;
}
