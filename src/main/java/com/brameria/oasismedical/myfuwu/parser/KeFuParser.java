/*
 * Reads JSON text into a KeFuResponse, copying code and msg and mapping the "resultdata" array to
 * KeFuItemBean objects in beans. Exceptions are printed and swallowed, and the returned response
 * keeps any fields assigned before the failure.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;
import com.brameria.oasismedical.myfuwu.response.KeFuResponse;

public class KeFuParser extends BaseParser<KeFuResponse> {

	@Override
	public KeFuResponse parse(String JosNObjStrData) {
		KeFuResponse response = null;
		try {
			response = new KeFuResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.beans = JSONArray.parseArray(jsonObject.getString("resultdata"), KeFuItemBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	

}
