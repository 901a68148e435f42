/*
 * Parses a reply into a DoctorOneKeyBookedResponse, copying code and msg and binding the "data"
 * object to a DoctorOneKeyBookedBean.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorOneKeyBookedResponse;
import com.brameria.oasismedical.myhonghua.bean.DoctorOneKeyBookedBean;

public class DoctorOneKeyBookedParser extends BaseParser<DoctorOneKeyBookedResponse> {

	@Override
	public DoctorOneKeyBookedResponse parse(String responseJSON) {
		DoctorOneKeyBookedResponse response = null;
		try {
			JSONObject object = null;
			response = new DoctorOneKeyBookedResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// A missing "data" key passes null to parseObject, which returns null. The data field
			// is then null while code and msg are still filled.
			response.data = JSON.parseObject(object.getString("data"), DoctorOneKeyBookedBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
