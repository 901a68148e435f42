/*
 * Turns a friend-request reply into a NewFriendResponse. It reads code and msg from the top-level
 * object, then hands the resultdata text to fastjson to build a list of MyNewFriendMsgBean.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.MyNewFriendMsgBean;
import com.brameria.oasismedical.myshequ.response.NewFriendResponse;

/**
 * 好友申请记录："resultdata" 数组映射为 MyNewFriendMsgBean 列表。
 */
public class NewFriendParser extends BaseParser<NewFriendResponse> {

	@Override
	public NewFriendResponse parse(String json) {
		NewFriendResponse response = new NewFriendResponse();
		// Any parse failure is printed and swallowed. Fields set before the failure keep their
		// values and the rest stay at their defaults, so callers get a response object rather than
		// an exception.
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.resultdata = JSON.parseArray(jsonObject.getString("resultdata"), MyNewFriendMsgBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
