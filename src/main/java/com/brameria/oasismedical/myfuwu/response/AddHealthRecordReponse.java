/*
 * Extends BaseResponse with a single public patientid string, which callers read directly.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class AddHealthRecordReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public String patientid;

}
