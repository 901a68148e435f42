/*
 * Holds a list of MyHomeCareNurseOrderBean entries; its serialVersionUID value equals
 * GetNoPayOrderReponse's, which only matters within each class.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurseOrderBean;

import java.util.List;

/*
我的订单(护士)
 */
public class MyHomeCareNurseOrderReponse extends BaseResponse {

    private static final long serialVersionUID = -2777506481919037208L;

    public List<MyHomeCareNurseOrderBean> myHomeCareNurseOrderBeanList;
}
