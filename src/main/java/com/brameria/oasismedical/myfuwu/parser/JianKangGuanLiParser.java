/*
 * Reads JSON text into a JianKangGuanLiItemResponse, copying code and msg and mapping the
 * "datalist" array onto JianKangGuanLiItem objects stored in items. Parsing runs top to bottom
 * inside one try block, so an error in the list leaves code and msg already filled.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.JianKangGuanLiItem;
import com.brameria.oasismedical.myfuwu.response.JianKangGuanLiItemResponse;

public class JianKangGuanLiParser extends BaseParser<JianKangGuanLiItemResponse> {

	@Override
	public JianKangGuanLiItemResponse parse(String JosNObjStrData) {
		JianKangGuanLiItemResponse response = null;
		try {
			response = new JianKangGuanLiItemResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.items = JSONArray.parseArray(jsonObject.getString("datalist"), JianKangGuanLiItem.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
