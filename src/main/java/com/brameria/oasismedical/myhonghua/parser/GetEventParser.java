/*
 * Reads a reply into an EventResponse, copying code and msg and binding the "data" object to an
 * EventBean stored in bean.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.EventBean;
import com.brameria.oasismedical.myhonghua.response.EventResponse;

public class GetEventParser extends BaseParser<EventResponse> {

	@Override
	public EventResponse parse(String responseJSON) {
		EventResponse response = null;
		try {
			JSONObject object = null;
			response = new EventResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.bean = JSONObject.parseObject(object.getString("data"), EventBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing threw, the returned response still has whatever fields were assigned before
		// the failure.
		return response;
	}

}
