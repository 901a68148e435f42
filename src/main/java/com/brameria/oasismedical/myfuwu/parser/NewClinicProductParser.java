/*
 * Reads JSON text into a NewClinicProductResponse with code, msg and the "dataList" array mapped
 * to NewClinicProductBean objects.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.NewClinicProductBean;
import com.brameria.oasismedical.myfuwu.response.NewClinicProductResponse;

public class NewClinicProductParser extends BaseParser<NewClinicProductResponse>{

	@Override
	public NewClinicProductResponse parse(String JosNObjStrData) {
		// Creating the response at declaration means the method returns an object, not null, even
		// if the input cannot be parsed at all.
		NewClinicProductResponse response = new NewClinicProductResponse();
		try {
			response = new NewClinicProductResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// A failure here leaves code and msg set and dataList unassigned.
			response.dataList = JSON.parseArray(jsonObject.getString("dataList"),NewClinicProductBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
