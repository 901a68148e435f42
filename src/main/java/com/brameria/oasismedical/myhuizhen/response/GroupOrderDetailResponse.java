/*
 * Reply carrying a whole consultation order in orderDetailAllBean, whose price and image entries
 * the fee and image adapters display.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

/**
 * 会诊订单详情
 */
public class GroupOrderDetailResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public OrderDetailAllBean orderDetailAllBean;
}
