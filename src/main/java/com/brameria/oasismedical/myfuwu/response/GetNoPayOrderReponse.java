/*
 * Holds the unpaid orders as a list of GetNoPayOrderBean entries in unPayList.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetNoPayOrderBean;

import java.util.List;

/*
获取未付款订单
 */
public class GetNoPayOrderReponse extends BaseResponse {

    private static final long serialVersionUID = -2777506481919037208L;

    public List<GetNoPayOrderBean> unPayList;

    /**
     * Prints only unPayList, each order through its own toString, so the text grows with the
     * number of orders and an unset list prints as null.
     */
    @Override
    public String toString() {
        return "GetNoPayOrderReponse{" +
                "unPayList=" + unPayList +
                '}';
    }
}
