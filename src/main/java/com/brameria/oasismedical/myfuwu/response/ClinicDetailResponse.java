/*
 * Extends BaseResponse with a single public clinic field holding a ClinicDetailBean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;

public class ClinicDetailResponse extends BaseResponse{
	private static final long serialVersionUID = 3322390454092282522L;
	public ClinicDetailBean  clinic;
}
