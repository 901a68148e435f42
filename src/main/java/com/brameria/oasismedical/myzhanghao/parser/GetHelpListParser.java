/*
 * Parses a JSON body into HelpResponse by copying code and msg and binding the datalist array to a
 * list of HelpBean in response.beans. Any exception is printed and swallowed, and the response is
 * returned with the fields set so far.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.HelpBean;
import com.brameria.oasismedical.myzhanghao.response.HelpResponse;

public class GetHelpListParser extends BaseParser<HelpResponse> {

	@Override
	public HelpResponse parse(String content) {
		HelpResponse response = null;
		try {
			response = new HelpResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			String beansDataBeans = jsonObject.getString("datalist");
			response.beans = JSONArray.parseArray(beansDataBeans, HelpBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
