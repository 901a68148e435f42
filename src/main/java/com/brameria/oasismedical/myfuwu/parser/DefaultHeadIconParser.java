/*
 * Copies code, msg and a single propertyvalue string from a JSON reply into a
 * DefaultHeadIconResponse.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DefaultHeadIconResponse;

public class DefaultHeadIconParser extends BaseParser<DefaultHeadIconResponse>{

	@Override
	public DefaultHeadIconResponse parse(String paramString) {
		DefaultHeadIconResponse response = null;
		try {
			response = new DefaultHeadIconResponse();
			JSONObject json = JSONObject.parseObject(paramString);

			response.code=json.getString("code");
			response.msg=json.getString("msg");
			
			response.propertyvalue=json.getString("propertyvalue");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
