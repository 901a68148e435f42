/*
 * Turns a JSON reply into a DoctorOrderListResponse by copying the error code and message and
 * mapping the "data" array onto MyIndentBean items.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.MyIndentBean;
import com.brameria.oasismedical.myshequ.response.DoctorOrderListResponse;

/**
 * 我的   订单列表解析
 * 
 */
public class DoctorOrderListParser extends BaseParser<DoctorOrderListResponse> {

	@Override
	public DoctorOrderListResponse parse(String s) {
		DoctorOrderListResponse response = null;
		try {
			response = new DoctorOrderListResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
			// If "data" is absent, the null array throws here and is caught, so the response
			// returns with errorCode and error set but results unset.
			response.results = JSON.parseArray(obj.getJSONArray("data").toJSONString(), MyIndentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
