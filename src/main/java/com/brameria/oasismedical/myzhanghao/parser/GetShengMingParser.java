/*
 * Parses a JSON body into ShengMingResponse by copying code and msg and binding the data object to
 * one ShengMingBean; exceptions are printed and swallowed.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.ShengMingBean;
import com.brameria.oasismedical.myzhanghao.response.ShengMingResponse;

public class GetShengMingParser extends BaseParser<ShengMingResponse> {

	@Override
	public ShengMingResponse parse(String paramString) {
		ShengMingResponse response = null;
		try {
			response = new ShengMingResponse();
			JSONObject parseObject = JSONObject.parseObject(paramString);
			response.code = parseObject.getString("code");
			response.msg = parseObject.getString("msg");
			// JSONArray.parseObject is the static JSON method reached through the subclass, so
			// data is read as one object, not as an array.
			response.bean = JSONArray.parseObject(parseObject.getString("data"), ShengMingBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
