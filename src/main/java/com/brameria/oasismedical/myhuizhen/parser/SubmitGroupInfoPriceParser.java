/*
 * Reads a JSON reply into a SubmitGroupInfoPriceResponse: "status" fills code and status,
 * "message" fills message, and the "results" value is passed as a plain string to setPrice.
 * Exceptions are printed, and the response is still returned.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.response.SubmitGroupInfoPriceResponse;

public class SubmitGroupInfoPriceParser extends BaseParser<SubmitGroupInfoPriceResponse>{
	
	@Override
	public SubmitGroupInfoPriceResponse parse(String json) {

		SubmitGroupInfoPriceResponse response = new SubmitGroupInfoPriceResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// "results" is read as a string here rather than mapped to a bean.
			response.setPrice(jsonObject.getString("results"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
