/*
 * Binds the "data" object of a reply to a DoctorIntroduceBean in a DoctorIntroduceResponse; code
 * and msg are not read.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorIntroduceBean;
import com.brameria.oasismedical.myfuwu.response.DoctorIntroduceResponse;

public class DoctorIntroduceParser extends BaseParser<DoctorIntroduceResponse>{

	@Override
	public DoctorIntroduceResponse parse(String paramString) {
		DoctorIntroduceResponse response = null;
		try {
			response = new DoctorIntroduceResponse();
			JSONObject json = JSONObject.parseObject(paramString);

			// If "data" is absent, getJSONObject gives null and toJSONString throws. The handler
			// prints the error and the response is returned with data unset.
			response.data=JSON.parseObject(json.getJSONObject("data").toJSONString(), DoctorIntroduceBean.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
