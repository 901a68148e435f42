/*
 * Extends BaseResponse with one public results field holding a DoctorDetailNewBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailNewBean;

public class DoctorDetailNewResponse extends BaseResponse{

	private static final long serialVersionUID = -5055223278179827263L;
	public DoctorDetailNewBean results;
	
}
