/*
 * Response bean that adds one field to BaseResponse: results, a list of MyIndentBean entries.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.MyIndentBean;

import java.util.List;

/**
 * @description: 3.3、预约上门列表
 */
public class DoctorOrderListResponse extends BaseResponse {

    private static final long serialVersionUID = 912558822523194458L;
    public List<MyIndentBean> results;
}
