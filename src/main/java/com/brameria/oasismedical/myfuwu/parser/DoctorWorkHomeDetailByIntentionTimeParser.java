/*
 * Parses a reply keyed by code, msg and data into a DoctorWorkHomeDetailByIntentionTimeResponse,
 * binding the "data" object to a single DoctorWorkHomeDataBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeDetailByIntentionTimeResponse;
import com.brameria.oasismedical.myfuwubean.DoctorWorkHomeDataBean;

public class DoctorWorkHomeDetailByIntentionTimeParser extends BaseParser<DoctorWorkHomeDetailByIntentionTimeResponse>{

	@Override
	public DoctorWorkHomeDetailByIntentionTimeResponse parse(String paramString) {
		DoctorWorkHomeDetailByIntentionTimeResponse response = new DoctorWorkHomeDetailByIntentionTimeResponse();
		try {
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// The nested object is written back to JSON text and bound to the bean. If "data" is
			// absent, getJSONObject yields null and toJSONString throws; the caught exception
			// leaves data unset, while code and msg are kept.
			response.data = JSON.parseObject(object.getJSONObject("data").toJSONString(), DoctorWorkHomeDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
