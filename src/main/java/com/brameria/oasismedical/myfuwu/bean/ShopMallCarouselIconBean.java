/*
 * Holds one carousel icon entry: id, type, picture URL, page type, status, redirect type and
 * content, all as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 服务中心轮播图标model
 */
public class ShopMallCarouselIconBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String id;
	public String type;
	public String pictureurl;
	public String pageType;
	public String status;
	public String redictType;
	public String content;

	@Override
	public String toString()
	{
		// Lists every field, in alphabetical order of name rather than declaration order.
		return "ShopMallCarouselIconBean [content=" + content + ", id=" + id + ", pageType=" + pageType + ", pictureurl=" + pictureurl + ", redictType="
				+ redictType + ", status=" + status + ", type=" + type + "]";
	}

}
