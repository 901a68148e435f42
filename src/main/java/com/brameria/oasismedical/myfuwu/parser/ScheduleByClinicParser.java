/*
 * Turns a JSON reply into a ScheduleByClinicResponse: code and msg are copied, and datalist is
 * read as a list of plain strings.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.ScheduleByClinicResponse;

/**
 * 预约科室日程
 */
public class ScheduleByClinicParser extends BaseParser<ScheduleByClinicResponse> {

	@Override
	public ScheduleByClinicResponse parse(String jsonValue) {
		ScheduleByClinicResponse response = null;
		try {
			response = new ScheduleByClinicResponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// datalist stays unset when the key is absent. A parse failure is printed, and the
			// partly filled response is still returned.
			if(json.containsKey("datalist")){
				response.datalist = JSON.parseArray(json.getString("datalist"), String.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
