/*
 * Parses an order replacement information reply into an OrderReplaceInformationResponse. code and
 * msg are copied, and the data object becomes an OrderReplaceInformationBean in the bean field.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.OrderReplaceInformationBean;
import com.brameria.oasismedical.myfuwu.response.OrderReplaceInformationResponse;

/**
 * 订单替换信息解析
 */
public class OrderReplaceInformaitonParser extends BaseParser<OrderReplaceInformationResponse> {

	@Override
	public OrderReplaceInformationResponse parse(String json) {
		OrderReplaceInformationResponse response = null;
		try {
			response = new OrderReplaceInformationResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// When data is missing, bean is null, and the response still carries code and msg.
			response.bean = JSONObject.parseObject(object.getString("data"),
					OrderReplaceInformationBean.class);
		} catch (Exception e) {
			// On a malformed body the stack trace is printed and the partly filled response is
			// returned.
			e.printStackTrace();
		}
		return response;
	}

}
