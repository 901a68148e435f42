/*
 * Extends BaseResponse with a public datalist of ClinicListBean entries, and has no members beyond
 * that list and its serialVersionUID.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;

import java.util.List;

public class ClinicListReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public List<ClinicListBean> datalist;

}
