/*
 * Response carrying the order count statistics in a single OrderStatisticBeaan field, besides
 * BaseResponse's own fields.
 */
package com.brameria.oasismedical.main.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.main.bean.OrderStatisticBeaan;

/**
 * 订单数量统计
 */
public class OrderStatisticResponse extends BaseResponse {
	private static final long serialVersionUID = -4838187413367962716L;

	public OrderStatisticBeaan mOrderStatisticBeaan;

}
