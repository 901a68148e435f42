/*
 * Response bean holding one PrivateDoctorOrderDetailBean in privateDoctorOrderDetailBean, with no
 * behavior added to BaseResponse.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.PrivateDoctorOrderDetailBean;

/**
 * @description: 3.7 私人医生服务 预约详情
 */
public class PrivateDoctorDetailResponse extends BaseResponse {
    private static final long serialVersionUID = 912558822523194458L;
    public PrivateDoctorOrderDetailBean privateDoctorOrderDetailBean;
}
