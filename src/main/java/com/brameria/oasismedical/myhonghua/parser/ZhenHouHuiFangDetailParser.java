/*
 * Maps a JSON response text onto a ZhenHouHuiFangDetailResponse, binding the data object to a
 * single ZhenHouHuiFangDetail in detail.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangDetail;
import com.brameria.oasismedical.myhonghua.response.ZhenHouHuiFangDetailResponse;

public class ZhenHouHuiFangDetailParser extends
		BaseParser<ZhenHouHuiFangDetailResponse> {

	@Override
	public ZhenHouHuiFangDetailResponse parse(String result) {
		ZhenHouHuiFangDetailResponse response = null;
		try {
			response = new ZhenHouHuiFangDetailResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// data is read as text and parsed again into the bean. On failure the trace is printed
			// and detail keeps its default, while code and msg are already set.
			response.detail=JSONObject.parseObject(json.getString("data"), ZhenHouHuiFangDetail.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
