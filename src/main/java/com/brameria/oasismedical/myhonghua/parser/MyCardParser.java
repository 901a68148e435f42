/*
 * Maps a JSON response text onto a MyCardResponse, copying code, msg, clubCardNumber and
 * bankCardNumber as strings from the top level.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.MyCardResponse;

public class MyCardParser extends BaseParser<MyCardResponse> {

	@Override
	public MyCardResponse parse(String result) {
		MyCardResponse response = null;
		try {
			response = new MyCardResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// A missing card key gives null for that field only. getString does not throw on an
			// absent key, so the other fields are still set.
			response.clubCardNumber = json.getString("clubCardNumber");
			response.bankCardNumber = json.getString("bankCardNumber");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
