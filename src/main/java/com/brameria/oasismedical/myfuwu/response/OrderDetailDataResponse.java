/*
 * Holds one OrderDetailDataBean in orderDetailDataBean as the whole order detail reply.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.OrderDetailDataBean;

public class OrderDetailDataResponse extends BaseResponse {
    private static final long serialVersionUID = -5975261728958021597L;
    
    public OrderDetailDataBean orderDetailDataBean;
}
