/*
 * Parses a reply whose result code and text sit under status and message, and maps the results
 * object onto an AppintmentRegisterDetailBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AppintmentRegisterDetailBean;
import com.brameria.oasismedical.myfuwu.response.AppintmentRegisterDetailResPonse;

/** 预约挂号详情解析 */

public class AppintmentRegisterDetailParser extends BaseParser<AppintmentRegisterDetailResPonse>
{

	@Override
	public AppintmentRegisterDetailResPonse parse(String paramString)
	{
		AppintmentRegisterDetailResPonse response = null;
		try
		{
			response = new AppintmentRegisterDetailResPonse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.status = object.getString("status");
			response.message = object.getString("message");
			// results is read out as text and parsed a second time into the bean type, after
			// status and message are already filled in.
			response.results = JSONObject.parseObject(object.getString("results"), AppintmentRegisterDetailBean.class);

		}
		catch (Exception e)
		{
			// A parse failure is printed and the partly filled response is still returned, not
			// null.
			e.printStackTrace();
		}
		return response;
	}
}
