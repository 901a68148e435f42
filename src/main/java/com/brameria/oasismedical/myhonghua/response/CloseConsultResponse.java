/*
 * Carries one CloseConsultBean in the public field data, over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.CloseConsultBean;

/**  
 * 描述:结单问诊列表
 */
public class CloseConsultResponse extends BaseResponse {
	
	private static final long serialVersionUID = -2431371529972010596L;
	public CloseConsultBean data;
	/**
	 * Reports only data, using its own toString; fields inherited from BaseResponse are left out
	 * of the text.
	 */
	@Override
	public String toString() {
		return "CloseConsultResponse [data=" + data + "]";
	}
}
