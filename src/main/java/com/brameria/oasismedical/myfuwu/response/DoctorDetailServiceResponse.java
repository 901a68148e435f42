/*
 * Extends BaseResponse with an accountid string and a result field that holds a list of
 * DoctorServiceBean entries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean;

import java.util.List;

public class DoctorDetailServiceResponse extends BaseResponse{

	private static final long serialVersionUID = -5055223278179827263L;
	public String accountid;
	public List<DoctorServiceBean> result;
	
}
