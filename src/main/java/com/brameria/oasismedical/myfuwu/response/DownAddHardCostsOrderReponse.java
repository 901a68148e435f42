/*
 * Extends BaseResponse with one public field holding a DownAddHardCostsOrderBean, with the field
 * named after its type.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DownAddHardCostsOrderBean;

public class DownAddHardCostsOrderReponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public DownAddHardCostsOrderBean downAddHardCostsOrderBean;

}
