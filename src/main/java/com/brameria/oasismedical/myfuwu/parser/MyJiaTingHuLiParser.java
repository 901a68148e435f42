/*
 * Reads JSON text into a MyDingZhiFuWuResponse, copying code and msg and mapping the "datalist"
 * array to JiaTingHuLiItem objects in beaFuWuItems. Exceptions are printed and swallowed after the
 * response exists, so code and msg survive a failure in the list.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.JiaTingHuLiItem;
import com.brameria.oasismedical.myfuwu.response.MyDingZhiFuWuResponse;

public class MyJiaTingHuLiParser extends BaseParser<MyDingZhiFuWuResponse> {

	@Override
	public MyDingZhiFuWuResponse parse(String JosNObjStrData) {
		MyDingZhiFuWuResponse response = null;
		try {
			response = new MyDingZhiFuWuResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.beaFuWuItems = JSONArray.parseArray(jsonObject.getString("datalist"), JiaTingHuLiItem.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
