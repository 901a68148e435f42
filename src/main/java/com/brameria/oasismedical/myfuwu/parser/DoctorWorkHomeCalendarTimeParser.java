/*
 * Parses a reply keyed by status, message and results into a DoctorWorkHomeCalendarTimeResponse,
 * binding the "results" array to DoctorCalendarTimeBean items in doctorTimeList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeCalendarTimeResponse;
import com.brameria.oasismedical.myfuwubean.DoctorCalendarTimeBean;

public class DoctorWorkHomeCalendarTimeParser extends BaseParser<DoctorWorkHomeCalendarTimeResponse> {

	@Override
	public DoctorWorkHomeCalendarTimeResponse parse(String paramString) {
		DoctorWorkHomeCalendarTimeResponse response = new DoctorWorkHomeCalendarTimeResponse();
		try {
			JSONObject object = JSONObject.parseObject(paramString);
			response.status = object.getString("status");
			response.message = object.getString("message");
			// A "results" array of two objects gives a doctorTimeList of two beans. A missing
			// "results" throws on null and is caught, keeping status and message.
			response.doctorTimeList = JSONArray.parseArray(object.getJSONArray("results").toJSONString(), DoctorCalendarTimeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
