/*
 * Copies the "code" and "msg" strings of a JSON reply into a ReportResponse.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.ReportResponse;

public class ReportParser extends BaseParser<ReportResponse> {

	@Override
	public ReportResponse parse(String json) {
		ReportResponse response = new ReportResponse();
		try {
			JSONObject obj = JSONObject.parseObject(json);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}

}
