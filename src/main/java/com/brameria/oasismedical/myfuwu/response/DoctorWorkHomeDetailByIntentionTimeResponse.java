/*
 * Extends BaseResponse with one data field holding a DoctorWorkHomeDataBean from the myfuwubean
 * package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.DoctorWorkHomeDataBean;

public class DoctorWorkHomeDetailByIntentionTimeResponse extends BaseResponse{
	private static final long serialVersionUID = -4089330046624281566L;
	public DoctorWorkHomeDataBean data;
}
