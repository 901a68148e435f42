/*
 * Carries two public strings, tn and data, over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class YinLianZhiFuResponse extends BaseResponse {
	private static final long serialVersionUID = -2250807376317784299L;
	public String tn,data;
	/**
	 * Prints tn only; data is not part of the text.
	 */
	@Override
	public String toString() {
		return "YinLianZhiFuResponse [tn=" + tn + "]";
	}

}
