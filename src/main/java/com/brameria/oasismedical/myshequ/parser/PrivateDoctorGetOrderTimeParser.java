/*
 * Parses a JSON reply into a PrivateDoctorGetOrderTimeResponse, keeping the error code, the
 * message and the "data" value.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.PrivateDoctorGetOrderTimeResponse;

public class PrivateDoctorGetOrderTimeParser extends BaseParser<PrivateDoctorGetOrderTimeResponse> {

	@Override
	public PrivateDoctorGetOrderTimeResponse parse(String s) {
		PrivateDoctorGetOrderTimeResponse response = null;
		try {
			response = new PrivateDoctorGetOrderTimeResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
			// The "data" field is kept as a raw string rather than bound to a bean, so any nested
			// JSON stays as text for the caller to read.
			response.privateDoctorGetOrderTimeBean = obj.getString("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
