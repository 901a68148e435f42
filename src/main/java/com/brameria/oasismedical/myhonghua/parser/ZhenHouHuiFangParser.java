/*
 * Maps a JSON response text onto a ZhenHouHuiFangResponse, turning the datalist array into
 * ZhenHouHuiFangItemBean items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangItemBean;
import com.brameria.oasismedical.myhonghua.response.ZhenHouHuiFangResponse;

public class ZhenHouHuiFangParser extends
		BaseParser<ZhenHouHuiFangResponse> {

	@Override
	public ZhenHouHuiFangResponse parse(String result) {
		ZhenHouHuiFangResponse response = null;
		try {
			response = new ZhenHouHuiFangResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			response.beans=JSONArray.parseArray(json.getString("datalist"), ZhenHouHuiFangItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is reached on success and after any caught exception alike, so the returned object
		// may hold code and msg with beans unset.
		return response;
	}

}
