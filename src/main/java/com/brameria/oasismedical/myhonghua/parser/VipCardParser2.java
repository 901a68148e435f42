/*
 * Turns a JSON reply into a VipCardResponse2. The code and msg members are copied as strings, and
 * the "data" array is bound element by element into a list of VipCardItemBean2.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse2;

public class VipCardParser2 extends BaseParser<VipCardResponse2> {

	@Override
	public VipCardResponse2 parse(String result) {
		VipCardResponse2 response = null;
		// A failure at any step is printed and not rethrown, so fields after the failing step stay
		// unset in the returned response.
		try {
			response = new VipCardResponse2();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.beans = JSONArray.parseArray(jsonObject.getString("data"), VipCardItemBean2.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
