/*
 * Extends BaseResponse with a deptname string next to a public datalist of DoctorBean entries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;

import java.util.List;

public class DoctorListReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public String deptname;
	public List<DoctorBean> datalist;

}
