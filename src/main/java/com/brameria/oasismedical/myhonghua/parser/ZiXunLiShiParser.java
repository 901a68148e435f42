/*
 * Maps a JSON response text onto a ZiXunLiShiResponse, turning the datalist array into
 * ZiXunLiShiItemBean items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;
import com.brameria.oasismedical.myhonghua.response.ZiXunLiShiResponse;

public class ZiXunLiShiParser extends BaseParser<ZiXunLiShiResponse> {

	@Override
	public ZiXunLiShiResponse parse(String result) {
		ZiXunLiShiResponse response = null;
		try {
			response = new ZiXunLiShiResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// Binding the array last means a malformed datalist costs only beans. The exception is
			// printed, and code and msg already set are kept in the returned response.
			response.beans = JSONArray.parseArray(json.getString("datalist"),
					ZiXunLiShiItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
