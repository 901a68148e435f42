package com.brameria.oasismedical.main.bean;

import java.io.Serializable;

/**
 * 订单统计信息
 */
public class OrderStatisticBeaan implements Serializable {
	/**
	 * Each count is kept as a string, as sent by the server.
	 */
	public String all;//全部
	public String toPaid;//待付款
	public String toDelivery;//送货中
	public String toComment;//待评价
	public String cancelled;//已取消
	public String finished;//已完成
}
