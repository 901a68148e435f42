/*
 * Turns a JSON reply into a VipCardPayDetailResponse. The code and msg members are copied as
 * strings, and the "data" member is bound to one VipCardItemBean2 object rather than to a list.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.response.VipCardPayDetailResponse;

public class VIPCardPayDetailParser extends BaseParser<VipCardPayDetailResponse> {

	@Override
	public VipCardPayDetailResponse parse(String result) {
		VipCardPayDetailResponse response = null;
		// Any exception is printed and not rethrown, so callers get the response with whatever
		// fields were set before the failure.
		try {
			response = new VipCardPayDetailResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.beans = JSONObject.parseObject(
					jsonObject.getString("data"), VipCardItemBean2.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
