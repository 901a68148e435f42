/*
 * Copies code and msg from a reply and binds its "data" object to one DoctorDetailBean, stored in
 * result of a DoctorDetailResponse.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailBean;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailResponse;

public class DoctorDetailParser extends BaseParser<DoctorDetailResponse>{

	@Override
	public DoctorDetailResponse parse(String paramString) {
		DoctorDetailResponse response = null;
		try {
			response = new DoctorDetailResponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// The key is "data" but the field is result. A failure here is printed and leaves
			// result unset, while code and msg stay filled.
			response.result = JSONObject.parseObject(json.getString("data"),DoctorDetailBean.class);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
