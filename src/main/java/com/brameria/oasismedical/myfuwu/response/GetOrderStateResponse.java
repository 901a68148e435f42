/*
 * Carries order state as a list of GetOrderStateBean in data rather than one object, so callers
 * pick the entries they need.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetOrderStateBean;

import java.util.List;

/**
 * 获取订单当前状态
 * 
 * 
 */
public class GetOrderStateResponse extends BaseResponse {
	private static final long serialVersionUID = -5055223278179827263L;
	public List<GetOrderStateBean> data;// 是 订单
}
