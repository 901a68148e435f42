package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.TopicBean;
import com.brameria.oasismedical.myshequ.response.GetTopicResponse;

public class GetTopicParser extends BaseParser<GetTopicResponse> {
	@Override
	public GetTopicResponse parse(String json) {
		GetTopicResponse response=new GetTopicResponse();
		
		try {
			JSONObject parseObject = JSONObject.parseObject(json);
			response.code = parseObject.getString("code");
			response.msg = parseObject.getString("msg");
			
			JSONArray jsonArray = parseObject.getJSONArray("resultdata");
			response.topiclist = JSON.parseArray(jsonArray.toJSONString(), TopicBean.class);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
