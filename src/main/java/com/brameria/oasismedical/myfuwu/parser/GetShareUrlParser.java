/*
 * Parses a code/msg reply into a GetShareResponse, re-serializing the "data" object and binding it
 * to a GetShareBean. Errors are printed and the response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetShareBean;
import com.brameria.oasismedical.myfuwu.response.GetShareResponse;

public class GetShareUrlParser extends BaseParser<GetShareResponse> {

	@Override
	public GetShareResponse parse(String paramString) {
		GetShareResponse response = new GetShareResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// If "data" is absent, getJSONObject returns null and the chained toJSONString throws,
			// so getShareBean stays unset.
			response.getShareBean = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), GetShareBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
