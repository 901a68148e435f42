/*
 * Parses a code/msg reply into a GetUnReadMessageResponse, binding the "dataDetail" array to
 * GetUnReadMessageBean items as the result. Exceptions are printed and the partly filled response
 * is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetUnReadMessageBean;
import com.brameria.oasismedical.myfuwu.response.GetUnReadMessageResponse;

public class GetUnReadMessageParser extends BaseParser<GetUnReadMessageResponse> {

	@Override
	public GetUnReadMessageResponse parse(String paramString) {
		GetUnReadMessageResponse response = null;
		try {
			response=new GetUnReadMessageResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// The list key is "dataDetail", unlike the "data" key GetMyMessageParser reads for its
			// result list.
			response.result= JSON.parseArray(jsonObject.getString("dataDetail"), GetUnReadMessageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
