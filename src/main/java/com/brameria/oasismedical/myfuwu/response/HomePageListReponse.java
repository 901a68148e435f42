/*
 * Holds the home page services as a list of HomePageServiceBean entries in dataList.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;

import java.util.List;

public class HomePageListReponse extends BaseResponse {
	private static final long serialVersionUID = 7327255223986920616L;
	public List<HomePageServiceBean> dataList;
		/**
		 * Prints only dataList and leaves any BaseResponse fields out of the text.
		 */
		@Override
	public String toString() {
		return "HomePageListReponse [dataList=" + dataList + "]";
	}
	
}
