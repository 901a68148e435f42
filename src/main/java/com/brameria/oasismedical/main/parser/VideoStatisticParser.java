/*
 * Reads code, msg and the integer "data" field from a JSON reply into a VideoStatusResponse.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.response.VideoStatusResponse;

public class VideoStatisticParser extends BaseParser<VideoStatusResponse> {

	@Override
	public VideoStatusResponse parse(String json) {
		VideoStatusResponse response = null;
		try {
			response = new VideoStatusResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			// code and msg are read as strings, so numeric values arrive as their text form.
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.data = jsonObject.getInteger("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
