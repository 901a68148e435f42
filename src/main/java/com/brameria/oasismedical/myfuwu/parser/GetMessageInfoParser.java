/*
 * Parses a code/msg reply whose "data" object is bound to a single GetMyMessageBean on a
 * GetMessageInfoResponse. Errors are printed and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;
import com.brameria.oasismedical.myfuwu.response.GetMessageInfoResponse;

public class GetMessageInfoParser extends BaseParser<GetMessageInfoResponse> {

	@Override
	public GetMessageInfoResponse parse(String paramString) {
		GetMessageInfoResponse response = null;
		try {
			response=new GetMessageInfoResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// Uses the same bean type as GetMyMessageParser, but binds one object here instead of
			// an array there.
			response.result= JSONObject.parseObject(jsonObject.getString("data"), GetMyMessageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
