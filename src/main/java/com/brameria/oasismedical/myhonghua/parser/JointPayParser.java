/*
 * Maps a JSON response text onto a JointPayResponse by copying four top-level keys as strings:
 * code, msg, balance and typecode. No nested data is parsed.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.JointPayResponse;

public class JointPayParser extends BaseParser<JointPayResponse> {

	@Override
	public JointPayResponse parse(String result) {
		JointPayResponse response = null;
		try {
			response = new JointPayResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// balance is kept as a string, so a numeric value such as 12.5 arrives as its text
			// form. Any arithmetic is left to the caller.
			response.balance = json.getString("balance");
			response.typecode = json.getString("typecode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
