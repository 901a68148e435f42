/*
 * Turns JSON text into a HomeCareDetailJieShaoResponse, with the top-level code and msg strings
 * and the nested "data" object mapped to a HomeCareDetailJieBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomeCareDetailJieBean;
import com.brameria.oasismedical.myfuwu.response.HomeCareDetailJieShaoResponse;

public class HomeCareDetailJieShaoParser extends BaseParser<HomeCareDetailJieShaoResponse> {

	@Override
	public HomeCareDetailJieShaoResponse parse(final String JosNObjStrData) {

		HomeCareDetailJieShaoResponse response = null;
		try {
			response = new HomeCareDetailJieShaoResponse();

			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// "data" is read back as a string and parsed again, so a value that cannot map to the
			// bean throws here, after code and msg are already set.
			response.bean = JSONObject.parseObject(jsonObject.getString("data"), HomeCareDetailJieBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
