/*
 * Holds an ArrayList of HealthExportBean records as data on a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HealthExportBean;

import java.util.ArrayList;

public class HealthExportResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * Declared as ArrayList, so only ArrayList instances, not other List types, can be assigned.
	 */
	public ArrayList<HealthExportBean> data;
	
}
