/*
 * Extends BaseResponse with a public dataList of DoctorHomecareBean entries; toString prints only
 * that list, not the inherited fields.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorHomecareBean;

import java.util.List;

public class DoctorHomecareReponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public List<DoctorHomecareBean> dataList;

	@Override
	public String toString() {
		return "DoctorHomecareReponse [dataList=" + dataList + "]";
	}
}
