/*
 * Maps JSON text onto a HuLiChanPingResponse: code and msg as strings, and the "datalist" array as
 * HuLiChanPingBean items in resultdata. Any exception is printed, and the response is still
 * returned with the fields set before the failure.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;

public class HuLiChanPingParser extends BaseParser<HuLiChanPingResponse>{

	@Override
	public HuLiChanPingResponse parse(String JosNObjStrData) {
		HuLiChanPingResponse response = null;
		try {
			response = new HuLiChanPingResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.resultdata = JSONArray.parseArray(jsonObject.getString("datalist"),HuLiChanPingBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
