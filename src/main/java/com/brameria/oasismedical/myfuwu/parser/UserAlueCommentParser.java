/*
 * Reads a user comment reply: code, msg and count as strings, then the comments and resultdata
 * arrays, each bound to a list of UserAuleComment. Only JSONException is caught; other runtime
 * exceptions pass to the caller.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.UserAuleComment;
import com.brameria.oasismedical.myfuwu.response.UserAlueCommentResponse;

public class UserAlueCommentParser extends BaseParser<UserAlueCommentResponse>
{

	@Override
	public UserAlueCommentResponse parse(String jsonString)
	{
		UserAlueCommentResponse response = null;
		try
		{
			response = new UserAlueCommentResponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.count = jsonObject.getString("count");
			// getString gives null for a missing or null key, so each array is parsed only when
			// present. Its JSON is written back to text and parsed into beans.
			if (jsonObject.getString("comments") != null)
			{
				response.comments = JSON.parseArray(jsonObject.getJSONArray("comments")
						.toJSONString(), UserAuleComment.class);
			}
			if (jsonObject.getString("resultdata") != null)
			{
				response.dataList = JSON.parseArray(jsonObject.getJSONArray("resultdata")
						.toJSONString(), UserAuleComment.class);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return response;

	}
}
