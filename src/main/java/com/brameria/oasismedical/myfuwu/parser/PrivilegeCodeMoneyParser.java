/*
 * Reads the reply to a discount-code price check, copying code, msg, isexist and discountamout as
 * strings.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.PrivilegeCodeMoneyResponse;

/**
 * 
 * 验证优惠码价格的解析
 * 
 */
public class PrivilegeCodeMoneyParser extends BaseParser<PrivilegeCodeMoneyResponse>
{

	@Override
	public PrivilegeCodeMoneyResponse parse(String jsonString)
	{
		// Built before the try, so the caller always gets an object even when the input does not
		// parse. Errors are dropped silently by the empty catch.
		PrivilegeCodeMoneyResponse response = new PrivilegeCodeMoneyResponse();
		try
		{
			com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.isexist = jsonObject.getString("isexist");
			response.discountamout = jsonObject.getString("discountamout");

		}
		catch (Exception e)
		{
		}
		return response;
	}
}
