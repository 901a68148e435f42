/*
 * Response type that adds no fields or methods to BaseResponse, only its own serialVersionUID.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class RemindDoctorOrderListResponse extends BaseResponse {
    private static final long serialVersionUID = 912558822523194458L;

}
