/*
 * Copies a user-info reply into a UserInfoResponse: the status fields, head icon, counts of club
 * cards, pack cards and coupons, both balances, the user name and the VIP level, all kept as
 * strings.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.UserInfoResponse;

public class UserInfoParser extends BaseParser<UserInfoResponse>
{

	@Override
	public UserInfoResponse parse(String jsonString)
	{
		UserInfoResponse response = null;
		try
		{
			response = new UserInfoResponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Each value is read with getString, so numbers in the JSON arrive as text and a
			// missing key gives null. An exception stops the later assignments and is printed.
			response.headIcon = jsonObject.getString("headIcon");
			response.clubCardCount = jsonObject.getString("clubCardCount");
			response.balance = jsonObject.getString("balance");
			response.packCardCount = jsonObject.getString("packCardCount");
			response.couponCount = jsonObject.getString("couponCount");
			response.userName = jsonObject.getString("userName");
			response.vipLevel = jsonObject.getString("vipLevel");
			response.companybalance = jsonObject.getString("companybalance");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
