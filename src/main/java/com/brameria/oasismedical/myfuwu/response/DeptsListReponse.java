/*
 * Extends BaseResponse with a public dataList of Deptsbean entries; toString returns a fixed label
 * text followed by the list's string form.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;

import java.util.List;

public class DeptsListReponse extends BaseResponse {

	private static final long serialVersionUID = -1585882997677320254L;
	
	public List<Deptsbean> dataList;

	@Override
	public String toString() {
		return "PlaceIndexListReponse [dataList=" + dataList + "]";
	}
}
