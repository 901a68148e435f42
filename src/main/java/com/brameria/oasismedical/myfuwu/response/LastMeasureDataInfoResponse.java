/*
 * Wraps a list of LastMeasureDataInfoBean entries in lastMeasureDataList on a BaseResponse
 * subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.LastMeasureDataInfoBean;

import java.util.List;

public class LastMeasureDataInfoResponse extends BaseResponse {

	private static final long serialVersionUID = -1174508401297900517L;
	
	/**
	 * No default list is created, so this is null until assigned.
	 */
	public List<LastMeasureDataInfoBean> lastMeasureDataList;
	
	

}
