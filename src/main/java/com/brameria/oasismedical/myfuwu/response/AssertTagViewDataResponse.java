/*
 * Extends BaseResponse with a public dataList of AssertTagViewBean items; toString embeds the
 * list, so its output depends on each element's own toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AssertTagViewBean;

import java.util.List;

public class AssertTagViewDataResponse extends BaseResponse {

	private static final long serialVersionUID = -6441829415362942265L;
	
	public List<AssertTagViewBean> dataList;

	@Override
	public String toString() {
		return "AssertTagViewDataResponse [dataList=" + dataList + "]";
	}
}
