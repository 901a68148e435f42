/*
 * Parses the reply for cancelling a phone-doctor booking into a PhoneCancleCauseResponse. The
 * order object becomes a PhoneCancleCauseBean in result, and the canclereasons array becomes a
 * list of PhoneCancleCause1Bean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCause1Bean;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCauseBean;
import com.brameria.oasismedical.myfuwu.response.PhoneCancleCauseResponse;

/**
 * 
 *    描述:  电话医生待就诊界面取消预约解析
 */
public class PhoneCanceCauseParser extends BaseParser<PhoneCancleCauseResponse> {

	@Override
	public PhoneCancleCauseResponse parse(String json) {
		PhoneCancleCauseResponse cancleCauseResponse = null;
		try {
			cancleCauseResponse = new PhoneCancleCauseResponse();
			JSONObject object = JSONObject.parseObject(json);
			cancleCauseResponse.code = object.getString("code");
			cancleCauseResponse.msg = object.getString("msg");
			// The JSON keys differ from the field names: order fills result and canclereasons
			// fills cancelBookedReasonList. Because order is parsed first, a malformed order value
			// throws and skips the reasons list.
			cancleCauseResponse.result = JSON.parseObject(object.getString("order"), PhoneCancleCauseBean.class);
			cancleCauseResponse.cancelBookedReasonList = JSONArray.parseArray(object.getString("canclereasons"),
					PhoneCancleCause1Bean.class);
		} catch (Exception e) {
			// The printed exception leaves a partly filled response, which is still returned.
			e.printStackTrace();
		}
		return cancleCauseResponse;
	}

}
