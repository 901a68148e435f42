/*
 * Holds a price range as two Strings; nothing here checks that minprice is at most maxprice.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 服务中心筛选条件中的价格Model
 */
public class ShopMallFilterPrice implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String minprice;// 最小价格
	public String maxprice;// 最大价格
}
