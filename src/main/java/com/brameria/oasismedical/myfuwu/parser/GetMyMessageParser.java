/*
 * Converts a code/msg reply into a GetMyMessageResponse whose result is the "data" array bound to
 * GetMyMessageBean items. Exceptions are printed, and whatever was set before the failure is
 * returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;
import com.brameria.oasismedical.myfuwu.response.GetMyMessageResponse;

public class GetMyMessageParser extends BaseParser<GetMyMessageResponse> {

	@Override
	public GetMyMessageResponse parse(String paramString) {
		GetMyMessageResponse response = null;
		try {
			response=new GetMyMessageResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// Reads the same "data" key as GetMessageInfoParser, but as a list of beans rather
			// than a single one.
			response.result= JSON.parseArray(jsonObject.getString("data"), GetMyMessageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
