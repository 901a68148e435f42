/*
 * Maps a JSON response text onto a VipCardResponse, turning the datalist array into
 * VipCardItemBean items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse;

public class VipCardParser extends BaseParser<VipCardResponse> {

	@Override
	public VipCardResponse parse(String result) {
		VipCardResponse response = null;
		try {
			response = new VipCardResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// This follows code and msg so those survive a failure here. The caught exception is
			// printed and the response is returned partly filled.
			response.beans = JSONArray.parseArray(json.getString("datalist"),
					VipCardItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
