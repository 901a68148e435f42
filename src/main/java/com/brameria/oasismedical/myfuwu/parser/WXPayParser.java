/*
 * Reads a WeChat Pay reply: code and msg are copied, and the resultdata object is bound to a
 * WXPayBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.WXPyReponse;

import net.sourceforge.simcpux.WXPayBean;

public class WXPayParser extends BaseParser<WXPyReponse>
{

	@Override
	public WXPyReponse parse(String jsonString)
	{
		WXPyReponse response = null;
		try
		{
			response = new WXPyReponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Parsed after code and msg, so a malformed resultdata still leaves the status fields
			// for the caller.
			response.data = JSONObject.parseObject(jsonObject.getString("resultdata"), WXPayBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
