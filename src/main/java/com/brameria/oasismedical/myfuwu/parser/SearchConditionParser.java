/*
 * Turns a JSON reply into a SearchConditionResponse whose dataList holds PopItemBean entries, read
 * from either the datalist key or the resultdata key.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;
import com.brameria.oasismedical.myfuwu.response.SearchConditionResponse;

public class SearchConditionParser extends BaseParser<SearchConditionResponse> {

	@Override
	public SearchConditionResponse parse(String jsonValue) {

		SearchConditionResponse response = null;
		try {
			response = new SearchConditionResponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// fall back to "resultdata" when "datalist" is missing or empty
			String dataString = (StringUtil.isNullOrEmpty(json.getString("datalist")) ? "resultdata" : "datalist");
			
			response.dataList = JSONArray.parseArray(json.getString(dataString),PopItemBean.class);
		} catch (Exception e) {
			// Failures are printed, and the response is returned with only the fields set before
			// the error.
			e.printStackTrace();
		}
		return response;
	}

}
