package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.bean.VersionResponse;

public class VersionCodeParser extends BaseParser<VersionResponse> {

	@Override
	public VersionResponse parse(String json) {
		VersionResponse response = null;
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// The fields inside "data" fill the response, then code and msg are read beside it. If "data" is
			// missing, the result is null.
			response = JSONObject.parseObject(jsonObject.getString("data"), VersionResponse.class);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
