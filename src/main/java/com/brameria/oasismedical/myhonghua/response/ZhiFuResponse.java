/*
 * Carries one ZhiFuDetail in zhiFuDetail over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuDetail;

public class ZhiFuResponse extends BaseResponse {

	private static final long serialVersionUID = -7114462842683973003L;
	public ZhiFuDetail zhiFuDetail;
	/**
	 * Prints only zhiFuDetail through its toString; BaseResponse fields are omitted.
	 */
	@Override
	public String toString() {
		return "ZhiFuResponse [zhiFuDetail=" + zhiFuDetail + "]";
	}
	
}
