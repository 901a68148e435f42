/*
 * Parses a chat room list reply into a ChatRoomResponse whose list comes from the array under the
 * datalist key.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.ChatRoomResponse;
import com.pridatec.im.vo.ChatRoomBean;

public class ChatRoomParser extends BaseParser<ChatRoomResponse>
{

	@Override
	public ChatRoomResponse parse(String json)
	{
		ChatRoomResponse response = new ChatRoomResponse();
		JSONObject jsonObject;
		try
		{
			jsonObject = JSON.parseObject(json);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg=jsonObject.getString(MSG);
			response.chatRoomBean=JSON.parseArray(jsonObject.getString(datalist), ChatRoomBean.class);
			return response;
		} catch (JSONException e)
		{
			// A malformed reply still yields a response, with only the fields set before the
			// failure.
			e.printStackTrace();
		}
		return response;
		
	}

}
