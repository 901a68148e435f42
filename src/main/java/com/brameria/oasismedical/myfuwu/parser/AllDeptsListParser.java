/*
 * Turns a JSON reply into a DeptsListReponse holding code, msg and a list of Deptsbean. Any
 * exception is printed and the partly filled response is still returned, so a null reply yields a
 * response with null fields.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;
import com.brameria.oasismedical.myfuwu.response.DeptsListReponse;

/**
 * 所有科室查找
 */
public class AllDeptsListParser extends BaseParser<DeptsListReponse> {

	@Override
	public DeptsListReponse parse(String result) {
		DeptsListReponse response = null;
		try {
			response = new DeptsListReponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// A reply without a "data" key leaves dataList untouched rather than failing.
			if (jsonObject.containsKey("data")) {
				response.dataList = JSON.parseArray(jsonObject.getString("data"), Deptsbean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
