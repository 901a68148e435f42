/*
 * Parses the reply to a nursing-product order request into an OrderChanPinPriceResponse. It reads
 * the status and message keys and binds the results object to an OrderChanPriceBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.OrderChanPinPriceResponse;
import com.brameria.oasismedical.myfuwubean.OrderChanPriceBean;

/**
 *    描述:  护理产品(下单 网络请求回掉解析方法)
 */
public class OrderChanPinPriceParser extends BaseParser<OrderChanPinPriceResponse>
{

	@Override
	public OrderChanPinPriceResponse parse(String json)
	{
		// The response is created before the try, so it is never null. Fields after a failing step
		// stay at their defaults.
		OrderChanPinPriceResponse pinPriceResponse = new OrderChanPinPriceResponse();
		try
		{
			JSONObject object = JSONObject.parseObject(json);
			// This reply uses status and message rather than code and msg. They are kept in fields
			// of the same names.
			pinPriceResponse.status = object.getString("status");
			pinPriceResponse.message = object.getString("message");
			pinPriceResponse.orderChanPriceBean = JSON.parseObject(object.getString("results"),
					OrderChanPriceBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pinPriceResponse;
	}

}
