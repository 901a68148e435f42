/*
 * Wraps a list of PhoneDoctorBean entries in datalist on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorBean;

import java.util.List;

public class PhoneDoctorListReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	public List<PhoneDoctorBean> datalist;

}
