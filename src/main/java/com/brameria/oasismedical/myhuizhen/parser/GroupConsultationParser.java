/*
 * Parses a JSON reply into a GroupConsultationResponse. "status" is stored as both code and
 * status, "message" as message, and the "results" array becomes a list of
 * GroupConsultationApplyInfoBean. Exceptions are printed, and the response is returned with
 * whatever was set.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.bean.GroupConsultationApplyInfoBean;
import com.brameria.oasismedical.myhuizhen.response.GroupConsultationResponse;

public class GroupConsultationParser extends BaseParser<GroupConsultationResponse>{
	@Override
	public GroupConsultationResponse parse(String json) {

		GroupConsultationResponse response = new GroupConsultationResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// The results are taken back out as JSON text and parsed again into typed beans.
			response.groupList=JSON.parseArray(jsonObject.getString("results"),GroupConsultationApplyInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
