/*
 * Holds a results list of OrderListBean over BaseResponse; its serialVersionUID repeats that of
 * other results-list responses, which is allowed per class.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.OrderListBean;

import java.util.List;

/**
 * @Description: 订单列表
 */

public class OrderListResponse extends BaseResponse {

	private static final long serialVersionUID = 912558822523194458L;
	
	public List<OrderListBean> results;
}
