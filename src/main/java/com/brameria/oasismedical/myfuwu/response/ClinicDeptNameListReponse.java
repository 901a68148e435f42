/*
 * Extends BaseResponse with a public dataList of ClinicDoctorDeptNameListBean entries; toString
 * returns a fixed label followed by the list's string form, showing null when the list is unset.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;

import java.util.List;

public class ClinicDeptNameListReponse extends BaseResponse {

	private static final long serialVersionUID = -1435529498584683856L;
	
	public List<ClinicDoctorDeptNameListBean> dataList;

	@Override
	public String toString() {
		return "PlaceIndexListReponse [dataList=" + dataList + "]";
	}
}
