/*
 * Parses the phone-doctor order list reply into a PhoneDoctorOrderResponse. code and msg are
 * copied along with three read-status strings, and orderList becomes a list of
 * PhoneDoctorOrderBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorOrderBean;
import com.brameria.oasismedical.myfuwu.response.PhoneDoctorOrderResponse;

import java.util.ArrayList;

/**
 * 电话医生订单解析
 */
public class PhoneDoctorOrderParser extends BaseParser<PhoneDoctorOrderResponse> {

	@Override
	public PhoneDoctorOrderResponse parse(String json) {
		PhoneDoctorOrderResponse phoneDoctorOrderResponse = null;
		try {
			phoneDoctorOrderResponse = new PhoneDoctorOrderResponse();
			JSONObject object = JSONObject.parseObject(json);
			phoneDoctorOrderResponse.code = object.getString("code");
			phoneDoctorOrderResponse.msg = object.getString("msg");
			// The three read-status values are kept as raw strings with no conversion. Each one is
			// null if the reply omits it.
			phoneDoctorOrderResponse.callreadstatus = object.getString("callreadstatus");
			phoneDoctorOrderResponse.paymentreadstatus = object.getString("paymentreadstatus");
			phoneDoctorOrderResponse.evaluatereadstatus = object.getString("evaluatereadstatus");
			// A missing orderList gives null text and therefore a null list, and the cast passes
			// that null through. A malformed list throws and leaves result unset while the status
			// strings keep their values.
			phoneDoctorOrderResponse.result = (ArrayList<PhoneDoctorOrderBean>) JSON
					.parseArray(object.getString("orderList"), PhoneDoctorOrderBean.class);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so callers must check for null fields rather
			// than rely on an error.
			e.printStackTrace();
		}
		return phoneDoctorOrderResponse;
	}

}
