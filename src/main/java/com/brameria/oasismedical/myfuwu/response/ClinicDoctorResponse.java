/*
 * Extends BaseResponse with a single public results field holding a ClinicDoctorResultsBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;

public class ClinicDoctorResponse extends BaseResponse {
	
	public ClinicDoctorResultsBean results;

}
