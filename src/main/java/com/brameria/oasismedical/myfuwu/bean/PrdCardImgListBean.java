/*
 * Holds one image of a product card, with its card id, creation time, URL and sort key, all as
 * Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class PrdCardImgListBean implements Serializable
{
	private static final long serialVersionUID = 8229621368283967366L;

	public String cardid;
	public String createtime;
	public String id;
	public String imgurl;
	/**
	 * Kept as a String, so sorting by it as text puts "10" before "2" unless it is parsed first.
	 */
	public String sort;

	@Override
	public String toString()
	{
		return "PrdCardImgListBean [cardid=" + cardid + ", createtime=" + createtime + ", id=" + id + ", imgurl=" + imgurl + ", sort=" + sort + "]";
	}
}
