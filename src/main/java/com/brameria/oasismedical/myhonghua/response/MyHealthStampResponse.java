/*
 * Holds an ArrayList of MyHealthStampBean in dataList over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;

import java.util.ArrayList;

public class MyHealthStampResponse extends BaseResponse {
	private static final long serialVersionUID = 433301423426551367L;
	public ArrayList<MyHealthStampBean> dataList;
	/**
	 * Shows only dataList; ArrayList's toString prints each element's toString inside brackets, or
	 * the whole shows null if unset.
	 */
	@Override
	public String toString() {
		return "MyHealthStampResponse [dataList=" + dataList + "]";
	}
	
}
