/*
 * Response wrapping one ZhenHouHuiFangDetail in the detail field; toString embeds its own text, or
 * "null" when unset.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangDetail;

public class ZhenHouHuiFangDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -6702303591185007255L;
	public ZhenHouHuiFangDetail detail;

	@Override
	public String toString() {
		return "ZhenHouHuiFangDetailResponse [detail=" + detail + "]";
	}

}
