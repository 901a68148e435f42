/*
 * Maps a JSON response text onto a MyYuYueResponse, turning the datalist array into
 * MyYuYueItemBean items in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.response.MyYuYueResponse;

public class MyYuYueParser extends BaseParser<MyYuYueResponse> {

	@Override
	public MyYuYueResponse parse(String result) {
		MyYuYueResponse response = null;
		try {
			response = new MyYuYueResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");

			// This runs after code and msg, so a bad datalist still leaves those two set in the
			// returned response. The error is only printed.
			response.beans = JSONArray.parseArray(json.getString("datalist"),
					MyYuYueItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
