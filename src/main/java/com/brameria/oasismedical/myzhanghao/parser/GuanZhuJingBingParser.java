/*
 * Parses a JSON body into GuanZhuJiBingResposnse by copying code and msg and binding the datalist
 * array to ChannelItem objects in response.beans. Any exception is printed and swallowed, so a
 * malformed body returns the response with its later fields null.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.response.GuanZhuJiBingResposnse;
import com.brameria.oasismedical.widget.dragbean.ChannelItem;

public class GuanZhuJingBingParser extends BaseParser<GuanZhuJiBingResposnse> {

	@Override
	public GuanZhuJiBingResposnse parse(String paramString) {
		GuanZhuJiBingResposnse response = null;
		try {
			response = new GuanZhuJiBingResposnse();
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			String beansDataBeans = jsonObject.getString("datalist");
			response.beans = JSONArray.parseArray(beansDataBeans, ChannelItem.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
