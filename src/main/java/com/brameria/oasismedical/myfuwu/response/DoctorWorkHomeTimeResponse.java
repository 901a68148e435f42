/*
 * Extends BaseResponse with one public field holding a DoctorWorkHomeTimeBean, with the field
 * named after its type.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.DoctorWorkHomeTimeBean;

public class DoctorWorkHomeTimeResponse  extends BaseResponse{
	private static final long serialVersionUID = -4945939739964465707L;
	public DoctorWorkHomeTimeBean doctorWorkHomeTimeBean;
}
