/*
 * Extends BaseResponse with a public ArrayList of DepartmentMenuBean items in dataList; toString
 * renders only that list, using each element's own toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DepartmentMenuBean;

import java.util.ArrayList;

public class DepartmentMenuResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<DepartmentMenuBean> dataList;

	@Override
	public String toString() {
		return "DepartmentMenuResponse [dataList=" + dataList + "]";
	}
}
