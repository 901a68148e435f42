/*
 * Reads only the error code and error message of a JSON reply into a RemindDoctorOrderListResponse
 * and ignores any payload.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.RemindDoctorOrderListResponse;

public class RemindDoctorOrderListParser extends BaseParser<RemindDoctorOrderListResponse> {

	@Override
	public RemindDoctorOrderListResponse parse(String s) {
		RemindDoctorOrderListResponse response = null;
		try {
			response = new RemindDoctorOrderListResponse();
			// A parse failure is printed and swallowed, which leaves the new response with its
			// default field values.
			JSONObject obj = JSONObject.parseObject(s);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
