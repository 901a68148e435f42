/*
 * Holds a product card's title, prices, purchase count and its list of image entries, serialized
 * together with the card.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class PrdCardInfoBean implements Serializable
{
	private static final long serialVersionUID = -6356999840064321251L;

	public String propertyname;
	public String title;
	public String price;
	public String original;
	public String purCount;
	/**
	 * Null until assigned. Serializing the card also serializes this list, so its elements and its
	 * List implementation must be Serializable.
	 */
	public List<PrdCardImgListBean> prdcardimglist;

	@Override
	public String toString()
	{
		return "PrdCardInfoBean [propertyname=" + propertyname + ", title=" + title + ", price=" + price + "]";
	}

}
