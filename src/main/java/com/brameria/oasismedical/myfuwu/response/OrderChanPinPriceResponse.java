/*
 * Holds one OrderChanPriceBean, which comes from the myfuwubean package rather than myfuwu.bean
 * like the other beans here.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.OrderChanPriceBean;

public class OrderChanPinPriceResponse extends BaseResponse {
    private static final long serialVersionUID = -5246835159817284704L;

    public OrderChanPriceBean orderChanPriceBean;

    /**
     * Prints only the price bean, through its own toString.
     */
    @Override
    public String toString() {
        return "OrderChanPinPriceResponse{" +
                "orderChanPriceBean=" + orderChanPriceBean +
                '}';
    }

}
