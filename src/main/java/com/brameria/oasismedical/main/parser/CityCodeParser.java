/*
 * Reads code, msg and areacode from a flat JSON reply into a CityCodeResponse.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.response.CityCodeResponse;

public class CityCodeParser extends BaseParser<CityCodeResponse> {

	@Override
	public CityCodeResponse parse(String json) {
		CityCodeResponse response = null;
		try {
			response = new CityCodeResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.areacode = jsonObject.getString("areacode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
