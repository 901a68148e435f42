/*
 * Extends BaseResponse with a public ArrayList of ClinicMenuBean items in dataList; toString
 * prints the list, showing null when the field is unset.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;

import java.util.ArrayList;

public class ClinicMenuResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<ClinicMenuBean> dataList;

	@Override
	public String toString() {
		return "ClinicMenuResponse [dataList=" + dataList + "]";
	}
}
