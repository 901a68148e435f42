/*
 * Parses a reply into a PayVipCardResponse, copying code and msg and binding the "data" array to
 * PayVipCardItemBean items stored in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.PayVipCardItemBean;
import com.brameria.oasismedical.myhonghua.response.PayVipCardResponse;

public class PayVipCardParser extends BaseParser<PayVipCardResponse> {
	@Override
	public PayVipCardResponse parse(String responseJSON) {
		PayVipCardResponse response = null;
		try {
			JSONObject object = null;
			response = new PayVipCardResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// A missing "data" key yields a null list here rather than an exception, because the
			// array is read as a string first.
			response.beans = JSONArray.parseArray(object.getString("data"), PayVipCardItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
