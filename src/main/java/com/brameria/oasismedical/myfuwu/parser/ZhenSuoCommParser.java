/*
 * Turns a JSON reply into a ZhenSuoCommResponse holding a single ZhenSuoCommBean, read from the
 * data object rather than from a list.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ZhenSuoCommBean;
import com.brameria.oasismedical.myfuwu.response.ZhenSuoCommResponse;

public class ZhenSuoCommParser extends BaseParser<ZhenSuoCommResponse> {

	@Override
	public ZhenSuoCommResponse parse(String jsonValue) {
		ZhenSuoCommResponse response = null;
		try {
			response = new ZhenSuoCommResponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");

			// Re-parses the data value, taken as text, into the bean. Failures are printed, and
			// the response is still returned.
			response.bean = JSONObject.parseObject(
					json.getString("data"), ZhenSuoCommBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
