/*
 * Parses an order detail reply into an OrderDetailDataResponse. code and msg are copied, and the
 * data object is bound to an OrderDetailDataBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.OrderDetailDataBean;
import com.brameria.oasismedical.myfuwu.response.OrderDetailDataResponse;

public class OrderDetailDataParser extends BaseParser<OrderDetailDataResponse>
{

	@Override
	public OrderDetailDataResponse parse(String json)
	{
		OrderDetailDataResponse orderResponse = null;
		try
		{
			orderResponse = new OrderDetailDataResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			orderResponse.code = jsonObject.getString("code");
			orderResponse.msg = jsonObject.getString("msg");

			// data must be a JSON object. If it is missing, the toJSONString call throws, so
			// orderDetailDataBean stays unset while code and msg keep their values.
			orderResponse.orderDetailDataBean = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(),
					OrderDetailDataBean.class);

		}
		catch (Exception e)
		{
			// The exception is printed and the partly filled response is returned.
			e.printStackTrace();
		}
		return orderResponse;
	}

}
