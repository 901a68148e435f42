/*
 * Holds one OrderHomeCareDetailBean; its serialVersionUID value matches
 * HospitalSectionContentInfoResPonse's, which only matters within each class.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.OrderHomeCareDetailBean;

/*
上门就诊详情
 */
public class OrderHomeCareDetailResPonse extends BaseResponse {
    private static final long serialVersionUID = -4335047984585313582L;

    public OrderHomeCareDetailBean homeCareDetailBean;
}
