/*
 * Holds one filter category as an id and a name, both Strings, serializable for passing between
 * screens.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 服务中心筛选条件类别Item
 */
public class ShopMallFilterItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String catalogid;// id
	public String cataname;// 种类名称
}
