/*
 * Reads JSON text into a HomecareListReponse, taking code and msg and a list of HomecareBeans from
 * either the "resultdata" or the "data" array.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomecareBeans;
import com.brameria.oasismedical.myfuwu.response.HomecareListReponse;

public class HomecareListParser extends BaseParser<HomecareListReponse> {

	@Override
	public HomecareListReponse parse(String JosNObjStrData) {
		HomecareListReponse reponse = null;
		try {
			reponse = new HomecareListReponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			reponse.code = jsonObject.getString("code");
			reponse.msg = jsonObject.getString("msg");
			if (jsonObject.containsKey("resultdata")) {
				reponse.data = JSON.parseArray(jsonObject.getString("resultdata"), HomecareBeans.class);
			}
			// This is checked after "resultdata", so when the text carries both keys, the "data"
			// list overwrites the first one. With neither key, data keeps whatever value the
			// response started with.
			if (jsonObject.containsKey("data")) {
				reponse.data = JSON.parseArray(jsonObject.getString("data"), HomecareBeans.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
