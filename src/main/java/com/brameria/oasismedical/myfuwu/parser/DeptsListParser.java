/*
 * Parses a department search reply into a DeptsListReponse, with code, msg and a list of
 * Deptsbean. Exceptions are printed, and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;
import com.brameria.oasismedical.myfuwu.response.DeptsListReponse;

/**
 * 科室查找
 */
public class DeptsListParser extends BaseParser<DeptsListReponse> {

	@Override
	public DeptsListReponse parse(String result) {
		DeptsListReponse registeredResponse = null;
		try {
			registeredResponse = new DeptsListReponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			registeredResponse.code = jsonObject.getString("code");
			registeredResponse.msg = jsonObject.getString("msg");
			// Rows come from "datalist", whereas AllDeptsListParser fills the same field from
			// "data".
			registeredResponse.dataList = JSONArray.parseArray(jsonObject.getString("datalist"), Deptsbean.class);
		} catch (Exception e) {	
			e.printStackTrace();
		}
		return registeredResponse;
	}
}
