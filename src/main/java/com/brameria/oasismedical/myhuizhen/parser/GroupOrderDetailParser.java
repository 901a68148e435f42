/*
 * Maps a JSON reply to a GroupOrderDetailResponse. "status" goes to code and status, "message" to
 * message, and the "results" object becomes one OrderDetailAllBean. Exceptions are caught and
 * printed, so callers always get a response object back.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.myhuizhen.response.GroupOrderDetailResponse;

public class GroupOrderDetailParser extends BaseParser<GroupOrderDetailResponse>{
	@Override
	public GroupOrderDetailResponse parse(String json) {

		GroupOrderDetailResponse response = new GroupOrderDetailResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// The nested object is turned back into text and bound to the bean type by fastjson.
			response.orderDetailAllBean = JSON.parseObject(jsonObject.getString("results"), OrderDetailAllBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
