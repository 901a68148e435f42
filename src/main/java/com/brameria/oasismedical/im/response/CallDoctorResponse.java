/*
 * Adds to BaseResponse one public CallDoctorBean field, null until assigned.
 */
package com.brameria.oasismedical.im.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.im.bean.CallDoctorBean;

/**
 * 立即问诊中返回的医生信息
 * 
 */
public class CallDoctorResponse extends BaseResponse {

	public CallDoctorBean callDoctorBean;

}
