/*
 * Extends BaseResponse with one public result field holding a DoctorDetailBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailBean;

public class DoctorDetailResponse extends BaseResponse{

	private static final long serialVersionUID = -5055223278179827263L;
	public DoctorDetailBean result;
	
}
