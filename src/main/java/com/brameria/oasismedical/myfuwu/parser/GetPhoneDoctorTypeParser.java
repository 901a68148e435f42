/*
 * Builds a GetPhoneDoctorTypeResponse from two payloads: the "priceList" array as
 * GetPhoneDoctorTypeBean items and the "account" object as a PhoneWriteDoctorInfomationBean. Both
 * follow code and msg in one try, so a failure printed there leaves the later fields unset.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetPhoneDoctorTypeBean;
import com.brameria.oasismedical.myfuwu.bean.PhoneWriteDoctorInfomationBean;
import com.brameria.oasismedical.myfuwu.response.GetPhoneDoctorTypeResponse;

public class GetPhoneDoctorTypeParser extends BaseParser<GetPhoneDoctorTypeResponse> {

	@Override
	public GetPhoneDoctorTypeResponse parse(String paramString) {
		GetPhoneDoctorTypeResponse response = null;
		try {
			response=new GetPhoneDoctorTypeResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// The price list is stored in the field named list, not in a field named after its
			// key.
			response.list= JSON.parseArray(jsonObject.getString("priceList"), GetPhoneDoctorTypeBean.class);
			// Parsed after the price list, so account is never read if "priceList" fails to bind.
			response.account= JSON.parseObject(jsonObject.getString("account"), PhoneWriteDoctorInfomationBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
