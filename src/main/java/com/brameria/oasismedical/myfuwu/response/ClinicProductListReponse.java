/*
 * Extends BaseResponse with a public datalist of ClinicProductListBean entries and no behaviour of
 * its own.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;

import java.util.List;

public class ClinicProductListReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public List<ClinicProductListBean> datalist;

}
