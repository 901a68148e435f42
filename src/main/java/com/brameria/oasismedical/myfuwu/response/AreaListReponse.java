/*
 * Extends BaseResponse with a public dataList of CityItemBean entries; toString returns a fixed
 * label followed by the list's string form, or null when dataList is unset.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;

import java.util.List;

public class AreaListReponse extends BaseResponse {

	private static final long serialVersionUID = -4716898856806198108L;
	
	public List<CityItemBean> dataList;

	@Override
	public String toString() {
		return "PlaceIndexListReponse [dataList=" + dataList + "]";
	}
}
