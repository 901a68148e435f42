/*
 * Builds an OrderStatisticResponse whose code and msg come from the top level and whose order
 * counts come from the "data" object mapped onto OrderStatisticBeaan.
 */
package com.brameria.oasismedical.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.main.bean.OrderStatisticBeaan;
import com.brameria.oasismedical.main.response.OrderStatisticResponse;

public class OrderStatisticParser extends BaseParser<OrderStatisticResponse> {

	@Override
	public OrderStatisticResponse parse(String json) {
		OrderStatisticResponse response = null;
		try {
			response = new OrderStatisticResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// The counts are matched by field name (all, toPaid, toDelivery and the rest), and
			// keys missing from data leave those fields null.
			response.mOrderStatisticBeaan = JSONObject.parseObject(jsonObject.getString("data"), OrderStatisticBeaan.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
