/*
 * Pairs a code id with its display name for one sort option, as Strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 服务中心排序Model
 */
public class ShopMallFilter implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String codeid;
	public String codename;
}
