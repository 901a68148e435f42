/*
 * Extends BaseResponse with one public results field holding an AppintmentRegisterDetailBean;
 * callers read the field directly, with no accessors.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AppintmentRegisterDetailBean;

public class AppintmentRegisterDetailResPonse extends BaseResponse {

	private static final long serialVersionUID = -4335047984585313582L;
	public AppintmentRegisterDetailBean results;
	
}
