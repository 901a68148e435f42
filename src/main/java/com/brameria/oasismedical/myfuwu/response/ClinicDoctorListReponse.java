/*
 * Extends BaseResponse with an accountid string alongside a public datalist of
 * ClinicDoctorListBean entries, both read directly by callers.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorListBean;

import java.util.List;

public class ClinicDoctorListReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public String accountid;
	public List<ClinicDoctorListBean> datalist;

}
