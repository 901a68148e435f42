/*
 * Extends BaseResponse with a public doctorClinicList of DoctorClinicListBean entries from the
 * myfuwubean package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwubean.DoctorClinicListBean;

import java.util.List;

public class DoctorWorkHomeCalendarAddressResponse extends BaseResponse {
	private static final long serialVersionUID = -2761569257778186070L;
	public List<DoctorClinicListBean> doctorClinicList;
}
