/*
 * Reads JSON text into a HomecareTypeListReponse with code, msg and a list of HomecareTypeBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomecareTypeBean;
import com.brameria.oasismedical.myfuwu.response.HomecareTypeListReponse;

public class HomecareTypeListParser extends BaseParser<HomecareTypeListReponse> {

	@Override
	public HomecareTypeListReponse parse(String JosNObjStrData) {
		HomecareTypeListReponse reponse = null;
		try {
			reponse = new HomecareTypeListReponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			reponse.code = jsonObject.getString("code");
			reponse.msg = jsonObject.getString("msg");
			// The key test keeps text without "data" from reaching parseArray, so data keeps its
			// initial value. A malformed array still throws and is caught below, leaving code and
			// msg set.
			if (jsonObject.containsKey("data")) {
				reponse.data = JSON.parseArray(jsonObject.getString("data"), HomecareTypeBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
