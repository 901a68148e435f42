/*
 * Parses a reply that uses status, message and results keys into a DoctorDetailNewResponse,
 * binding the "results" object to a single DoctorDetailNewBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailNewBean;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailNewResponse;

public class DoctorDetailNewParser extends BaseParser<DoctorDetailNewResponse>{

	@Override
	public DoctorDetailNewResponse parse(String paramString) {
		DoctorDetailNewResponse response = null;
		try {
			response = new DoctorDetailNewResponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			response.status = json.getString("status");
			// The reply's "message" key is stored in the msg field; "results" is then bound as one
			// object, not a list.
			response.msg = json.getString("message");
			response.results = JSONObject.parseObject(json.getString("results"),DoctorDetailNewBean.class);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
