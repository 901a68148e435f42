/*
 * Extends BaseResponse with a dataList of ClinicNewsBean items and an infourl string; toString
 * prints only dataList, leaving infourl out of its output.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsBean;

import java.util.ArrayList;

public class ClinicNewsResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<ClinicNewsBean> dataList;
	public String infourl;
	@Override
	public String toString() {
		return "ClinicNewsResponse [dataList=" + dataList + "]";
	}
	
	
}
