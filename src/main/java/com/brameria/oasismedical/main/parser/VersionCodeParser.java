package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.bean.VersionResponse;

public class VersionCodeParser extends BaseParser<VersionResponse> {

	@Override
	public VersionResponse parse(String json) {
		VersionResponse response = null;
		try {
			response = new VersionResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// This replaces the response object, so the code and msg just read are lost and only
			// fields inside "data" stay. If "data" is missing, the result is null.
			response = JSONObject.parseObject(jsonObject.getString("data"), VersionResponse.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
