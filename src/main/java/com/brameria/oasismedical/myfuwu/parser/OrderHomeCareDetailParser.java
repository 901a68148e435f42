/*
 * Parses a home-care order detail reply into an OrderHomeCareDetailResPonse. The status and
 * message strings are copied, and the results object is bound to an OrderHomeCareDetailBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.OrderHomeCareDetailBean;
import com.brameria.oasismedical.myfuwu.response.OrderHomeCareDetailResPonse;

/**
 *    描述:  家庭护理 订单详情解析类
 */
public class OrderHomeCareDetailParser extends BaseParser<OrderHomeCareDetailResPonse>
{

	@Override
	public OrderHomeCareDetailResPonse parse(String json)
	{
		OrderHomeCareDetailResPonse resPonse = null;
		try
		{
			resPonse = new OrderHomeCareDetailResPonse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			resPonse.status = jsonObject.getString("status");
			resPonse.message = jsonObject.getString("message");
			// results is read as text before binding. An absent key gives a null
			// homeCareDetailBean without an exception.
			resPonse.homeCareDetailBean = JSONObject.parseObject(jsonObject.getString("results"),
					OrderHomeCareDetailBean.class);
		}
		catch (Exception e)
		{
			// A body that is not a JSON object fails here, and the response still returns carrying
			// any status or message already set.
			e.printStackTrace();
		}
		return resPonse;
	}

}
