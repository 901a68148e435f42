/*
 * Reads the time details returned after submitting a service booking into a ServiceTimeReponse,
 * copying the status fields, the result text, the time strings and the servertimes count.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;

/**
 * 
 * 服务类提交预约返回的时间json
 * 
 */
public class ServiceTimeParser extends BaseParser<ServiceTimeReponse>
{

	@Override
	public ServiceTimeReponse parse(String jsonString)
	{
		ServiceTimeReponse response = null;
		try
		{
			response = new ServiceTimeReponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// resultdata and servertime are assigned only when their value is present and
			// non-null, so a missing key keeps whatever default the response class sets. The
			// fields after them are assigned even when null.
			if (jsonObject.getString("resultdata") != null)
			{
				response.resultdata = jsonObject.getString("resultdata");
			}
			if (jsonObject.getString("servertime") != null)
			{
				response.servertime = jsonObject.getString("servertime");
			}
			response.servertimestr = jsonObject.getString("servertimestr");
			response.serverendttime = jsonObject.getString("serverendttime");
			response.servertimes = jsonObject.getInteger("servertimes");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;

	}
}
