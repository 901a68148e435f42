/*
 * Reads the error code, the error message and the "data" object of a JSON reply into a
 * PrivateDoctorDetailResponse, binding "data" to a PrivateDoctorOrderDetailBean.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.PrivateDoctorOrderDetailBean;
import com.brameria.oasismedical.myshequ.response.PrivateDoctorDetailResponse;

/**
 * 订单详情  肤诊说----我的----订单
 * 
 * 
 */
public class PrivateDoctorDetailsParser extends BaseParser<PrivateDoctorDetailResponse> {

	@Override
	public PrivateDoctorDetailResponse parse(String s) {
		PrivateDoctorDetailResponse response = null;
		// Any exception, including malformed JSON, is printed and swallowed, and the response
		// built so far is returned; it is null only if its constructor failed.
		try {
			response = new PrivateDoctorDetailResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
			response.privateDoctorOrderDetailBean = JSON.parseObject(obj.getString("data"),
					PrivateDoctorOrderDetailBean.class);
			response.error = obj.getString(ERROR);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
