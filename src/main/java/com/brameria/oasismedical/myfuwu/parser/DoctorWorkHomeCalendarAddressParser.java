/*
 * Parses a reply keyed by status, message and results into a
 * DoctorWorkHomeCalendarAddressResponse, binding the "results" array to DoctorClinicListBean items
 * in doctorClinicList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarAddressResponse;
import com.brameria.oasismedical.myfuwubean.DoctorClinicListBean;

public class DoctorWorkHomeCalendarAddressParser extends
		BaseParser<DoctorWorkHomeCalendarAddressResponse> {

	@Override
	public DoctorWorkHomeCalendarAddressResponse parse(String paramString) {
		DoctorWorkHomeCalendarAddressResponse response = new DoctorWorkHomeCalendarAddressResponse();
		try {
			JSONObject object = JSONObject.parseObject(paramString);
			response.status = object.getString("status");
			response.message = object.getString("message");
			// The array is fetched as a JSONArray and written back to text before binding. If
			// "results" is missing, the call on the null value throws; the error is caught,
			// doctorClinicList stays unset, and status and message are kept.
			response.doctorClinicList = JSONArray.parseArray(object.getJSONArray("results").toJSONString(), DoctorClinicListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
