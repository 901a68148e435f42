/*
 * Parses a reply keyed by status, message and results into a DoctorWorkHomeCalendarResponse,
 * binding "results" to DoctorCalendarListBean items in doctorCalendarList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarResponse;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarListBean;

public class DoctorWorkHomeCalendarParser extends BaseParser<DoctorWorkHomeCalendarResponse> {

	@Override
	public DoctorWorkHomeCalendarResponse parse(String paramString) {
		// The response exists before parsing, so callers never receive null. Any exception is
		// printed and the fields set so far are returned.
		DoctorWorkHomeCalendarResponse response = new DoctorWorkHomeCalendarResponse();
		try {
			JSONObject object = JSONObject.parseObject(paramString);
			response.status = object.getString("status");
			response.message = object.getString("message");
			// If "results" is missing, getJSONArray gives null and the call throws, which leaves
			// the list unset.
			response.doctorCalendarList = JSONArray.parseArray(object.getJSONArray("results").toJSONString(), DoctorCalendarListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
