/*
 * Carries an ArrayList of HealthRecordMenuBean entries as dataList and renders it in toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordMenuBean;

import java.util.ArrayList;

public class HealthRecordMenuResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	public ArrayList<HealthRecordMenuBean> dataList;

	@Override
	public String toString() {
		// Builds the text from the list's own toString, and an unset list prints as
		// "dataList=null".
		return "HealthRecordMenuResponse [dataList=" + dataList + "]";
	}

}
