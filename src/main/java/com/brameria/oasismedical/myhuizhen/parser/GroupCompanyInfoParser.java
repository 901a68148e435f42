/*
 * Reads a JSON reply into a GroupCompanyInfoResponse: "status" goes to code and status, "message"
 * to message, and the "merit" string inside the "results" object goes to setMerit.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.response.GroupCompanyInfoResponse;

public class GroupCompanyInfoParser extends BaseParser<GroupCompanyInfoResponse>{
	
	@Override
	public GroupCompanyInfoResponse parse(String json) {

		GroupCompanyInfoResponse response = new GroupCompanyInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// If "results" is absent this is null and the next line throws; the catch keeps the
			// status and message already set.
			JSONObject jobj = jsonObject.getJSONObject("results");
			response.setMerit(jobj.getString("merit"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
