/*
 * Turns a JSON reply into a ScheduleByDateResponse, copying code and msg and mapping each datalist
 * element onto a ClinicSchedulingBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;
import com.brameria.oasismedical.myfuwu.response.ScheduleByDateResponse;

/**
 * 预约日期日程
 */
public class ScheduleByDateParser extends BaseParser<ScheduleByDateResponse> {

	@Override
	public ScheduleByDateResponse parse(String jsonValue) {
		ScheduleByDateResponse response = null;
		try {
			// The response is created before parsing. If parsing throws, the catch prints the
			// error and returns a non-null response with whatever fields were already set.
			response = new ScheduleByDateResponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			if(json.containsKey("datalist")){
				response.datalist = JSON.parseArray(json.getString("datalist"), ClinicSchedulingBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
