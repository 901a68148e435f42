/*
 * Extends BaseResponse with a single data field holding a DoctorOneKeyBookedBean from the
 * myhonghua bean package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.DoctorOneKeyBookedBean;

public class DoctorOneKeyBookedResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public DoctorOneKeyBookedBean data;//接口返回参

}
