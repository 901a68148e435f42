/*
 * Reply carrying the consultation application fee as a string in price, exposed through a getter
 * and setter.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 会诊申请费
 */
public class SubmitGroupInfoPriceResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
