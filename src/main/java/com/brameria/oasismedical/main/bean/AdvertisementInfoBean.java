/*
 * Serializable holder for one advertisement's content, picture addresses, link and type codes,
 * filled by AdvertisementInfoParser from the "advertising" object.
 */
package com.brameria.oasismedical.main.bean;

import java.io.Serializable;

/**
 * 广告页相关信息
 * 
 */
public class AdvertisementInfoBean implements Serializable {
	private static final long serialVersionUID = -4875717181164292685L;

	public String content; // 内容

	public String id;

	public String pictureurl; // 图片地址

	public String status;

	public int type;

	public String picaddr; // 图片地址
	
	public String linkurl; //跳转地址
	
	public int redicttype;
	
	@Override
	public String toString() {
		// Leaves out picaddr, linkurl and redicttype.
		return "AdvertisementInfoBean [content=" + content + ", id=" + id + ", pictureurl=" + pictureurl + ", status=" + status + ", type=" + type + "]";
	}
}
