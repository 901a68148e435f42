/*
 * Extends BaseResponse with a public ArrayList of ClinicNewsIndexBean items in datalist; toString
 * includes only that list, so inherited fields do not appear in its output.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsIndexBean;

import java.util.ArrayList;

public class ClinicNewsIndexResponse extends BaseResponse {

	private static final long serialVersionUID = 1202760358750055470L;
	
	public ArrayList<ClinicNewsIndexBean> datalist;

	@Override
	public String toString() {
		return "ClinicNewsIndexResponse [datalist=" + datalist + "]";
	}
	
	
}
