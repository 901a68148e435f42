/*
 * Groups the lists and the order object that make up a submitted card order, serialized as one
 * unit.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购买服务中心提交订单的红卡数据
 */
public class ShopMallCardOrderBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	public List<Homecareids> homecareids;
	public List<Couponinfo> couponinfo;
	public Order order;

	/**
	 * A non-static inner class, so each instance needs an enclosing ShopMallCardOrderBean to be
	 * created. Serializing an instance also writes that enclosing bean. It declares no fields of
	 * its own.
	 */
	public class Couponinfo implements Serializable
	{
		private static final long serialVersionUID = 1L;
	}
}
