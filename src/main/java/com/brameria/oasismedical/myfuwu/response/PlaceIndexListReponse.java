/*
 * Holds the place index entries as PlaceIndexListItemBean items in dataList.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PlaceIndexListItemBean;

import java.util.List;

public class PlaceIndexListReponse extends BaseResponse {
	private static final long serialVersionUID = -6712461003739239383L;
	public List<PlaceIndexListItemBean> dataList;
	/**
	 * Prints only dataList, with each entry shown through its own toString.
	 */
	@Override
	public String toString() {
		return "PlaceIndexListReponse [dataList=" + dataList + "]";
	}
}
