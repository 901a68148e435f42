package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.TopicInfo;
import com.brameria.oasismedical.myshequ.response.GetTopicInfoResponse;

public class GetTopicInfoParser extends BaseParser<GetTopicInfoResponse> {
	@Override
	public GetTopicInfoResponse parse(String json) {
		GetTopicInfoResponse response=new GetTopicInfoResponse();

		try {
			JSONObject parseObject = JSONObject.parseObject(json);
			response.code = parseObject.getString("code");
			response.msg = parseObject.getString("msg");
			
			JSONObject jsonObject = parseObject.getJSONObject("resultdata");
			response.topicinfo = JSON.parseObject(jsonObject.toJSONString(), TopicInfo.class);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
