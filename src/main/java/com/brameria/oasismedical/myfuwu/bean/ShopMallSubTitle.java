/*
 * Pairs a category id with its name for one subtitle entry under a title.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 服务中心排序Model
 */
public class ShopMallSubTitle implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String cataname;
	public String catalogid;
}
