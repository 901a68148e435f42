/*
 * Maps a JSON response text onto a MyGuanZhuZhuanTiResponse, turning the datalist array into
 * MyZhuanTiItemBean items stored in beans.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.MyZhuanTiItemBean;
import com.brameria.oasismedical.myhonghua.response.MyGuanZhuZhuanTiResponse;

public class MyGuanZhuZhuanTiParser extends
		BaseParser<MyGuanZhuZhuanTiResponse> {

	@Override
	public MyGuanZhuZhuanTiResponse parse(String result) {
		MyGuanZhuZhuanTiResponse response = null;
		try {
			response = new MyGuanZhuZhuanTiResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// The array is taken as text and parsed a second time into typed beans. If that fails,
			// the stack trace is printed and the partly filled response is still returned with
			// code and msg.
			response.beans = JSONArray.parseArray(json.getString("datalist"),
					MyZhuanTiItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
