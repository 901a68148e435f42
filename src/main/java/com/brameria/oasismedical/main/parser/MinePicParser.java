/*
 * Reads code, msg and data from a JSON reply into a MinePicResponse; data is kept as a raw string
 * and not parsed further.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.response.MinePicResponse;

public class MinePicParser extends BaseParser<MinePicResponse> {

	@Override
	public MinePicResponse parse(String json) {
		MinePicResponse response = null;
		try {
			response = new MinePicResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.data = jsonObject.getString("data");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
