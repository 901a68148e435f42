/*
 * Parses a friend list reply into a MyFriendResponse, binding the array under the resultdata key
 * to FriendInfo items.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.MyFriendResponse;
import com.pridatec.im.vo.FriendInfo;

public class GetMyFriendParser extends BaseParser<MyFriendResponse>
{

	@Override
	public MyFriendResponse parse(String json)
	{
		MyFriendResponse response=null;
		
		
		try
		{
			response=new MyFriendResponse();
			JSONObject jsonObject=JSON.parseObject(json);
			response.code=jsonObject.getString(ERROR_CODE);
			response.msg=jsonObject.getString(MSG);
			response.resultdata=JSON.parseArray(jsonObject.getString(resultdata),FriendInfo.class);
		} catch (Exception e)
		{
			// Any Exception, not only JSON errors, is caught here, so the caller gets the partly
			// filled response instead of a throw.
			e.printStackTrace();
		}
		return  response;
	}

}
