/*
 * Holds an ArrayList of PopularServiceBean entries as dataList and renders it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PopularServiceBean;

import java.util.ArrayList;

public class PopularServiceResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<PopularServiceBean> dataList;
	@Override
	public String toString() {
		// An unset list prints as "dataList=null".
		return "PopularServiceResponse [dataList=" + dataList + "]";
	}

}
