/*
 * Holds a list of PrefessionalBean entries in dataList.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;

import java.util.List;

public class PrefessionalListReponse extends BaseResponse {
	private static final long serialVersionUID = -1585882997677320254L;
	public List<PrefessionalBean> dataList;
	/**
	 * Prints only dataList, each entry through its own toString, and leaves any BaseResponse
	 * fields out.
	 */
	@Override
	public String toString() {
		return "PlaceIndexListReponse [dataList=" + dataList + "]";
	}
}
