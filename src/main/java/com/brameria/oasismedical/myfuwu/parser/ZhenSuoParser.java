/*
 * Turns a JSON reply into a ZhenSuoListResponse, mapping datalist onto ZhenSuoListBean objects.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ZhenSuoListBean;
import com.brameria.oasismedical.myfuwu.response.ZhenSuoListResponse;

public class ZhenSuoParser extends BaseParser<ZhenSuoListResponse> {

	@Override
	public ZhenSuoListResponse parse(String jsonValue) {
		// Unlike the other parsers, this one has no try/catch. Malformed input throws out of parse
		// to the caller instead of yielding a partly filled response.
		ZhenSuoListResponse response = new ZhenSuoListResponse();
		JSONObject json = JSONObject.parseObject(jsonValue);
		response.code = json.getString("code");
		response.msg = json.getString("msg");
		response.datalist = JSONArray.parseArray(json.getString("datalist"),
				ZhenSuoListBean.class);
		return response;
	}
}
