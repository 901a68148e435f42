/*
 * Reads JSON text into a MineHomePageResponse with code, msg and the "data" object mapped to a
 * MineHomePageBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MineHomePageBean;
import com.brameria.oasismedical.myfuwu.response.MineHomePageResponse;

public class MineHomePageParser extends BaseParser<MineHomePageResponse> {

	@Override
	public MineHomePageResponse parse(String JosNObjStrData) {
		MineHomePageResponse response = null;
		try {
			response = new MineHomePageResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// A missing "data" object leaves data unset.
			JSONObject dataObject = jsonObject.getJSONObject("data");
			if (dataObject != null) {
				response.data = JSON.parseObject(dataObject.toJSONString(),MineHomePageBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
