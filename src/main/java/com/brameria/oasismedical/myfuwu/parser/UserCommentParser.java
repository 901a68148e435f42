/*
 * Parses a user's comment page: code and msg, the name, introduce and head strings, and the
 * datalist array as UserCommentBean items. Fields are read in order, so an exception stops the
 * filling at that point. The exception is printed and the response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.UserCommentBean;
import com.brameria.oasismedical.myfuwu.response.UserCommentResponse;

public class UserCommentParser extends BaseParser<UserCommentResponse>
{

	@Override
	public UserCommentResponse parse(String jsonString)
	{
		UserCommentResponse response = null;
		try
		{
			response = new UserCommentResponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.name = jsonObject.getString("name");
			response.introduce = jsonObject.getString("introduce");
			response.head = jsonObject.getString("head");
			response.list = JSONArray.parseArray(jsonObject.getString("datalist"), UserCommentBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
