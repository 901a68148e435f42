/*
 * Converts a code/msg reply into a GetOrderStateResponse whose data field is the "data" array
 * bound to GetOrderStateBean items. Failures are printed and the response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetOrderStateBean;
import com.brameria.oasismedical.myfuwu.response.GetOrderStateResponse;

public class GetOrderStateParser extends BaseParser<GetOrderStateResponse> {

	@Override
	public GetOrderStateResponse parse(String paramString) {
		GetOrderStateResponse response = null;
		try {
			response=new GetOrderStateResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// Binding runs last, so if it fails, code and msg are already set and data stays as
			// constructed.
			response.data= JSON.parseArray(jsonObject.getString("data"), GetOrderStateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
