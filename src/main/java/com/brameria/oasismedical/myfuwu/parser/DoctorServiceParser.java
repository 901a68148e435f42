/*
 * Fills a DoctorDetailServiceResponse from a reply, with code, msg and accountid as strings and
 * the "datalist" array as DoctorServiceBean items in result.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailServiceResponse;

public class DoctorServiceParser extends BaseParser<DoctorDetailServiceResponse>{

	@Override
	public DoctorDetailServiceResponse parse(String paramString) {
		DoctorDetailServiceResponse response = null;
		try {
			response = new DoctorDetailServiceResponse();
			JSONObject json = JSONObject.parseObject(paramString);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			response.accountid= json.getString("accountid");
			// The list comes from "datalist" but is stored in result. accountid is set before it,
			// so it survives a failed list parse.
			response.result = JSON.parseArray(json.getString("datalist"),DoctorServiceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
