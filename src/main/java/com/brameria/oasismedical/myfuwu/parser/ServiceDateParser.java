/*
 * Reads the reply for service booking dates: code and msg are copied, and the data object is bound
 * to a ServiceDateBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ServiceDateBean;
import com.brameria.oasismedical.myfuwu.response.ServiceDateReponse;

/**
 * 
 * 服务类预约时间解析
 */
public class ServiceDateParser extends BaseParser<ServiceDateReponse>
{

	@Override
	public ServiceDateReponse parse(String jsonString)
	{
		ServiceDateReponse response = null;
		try
		{
			response = new ServiceDateReponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Read after code and msg, so a bad data value leaves the status fields filled. The
			// exception is printed and the response is still returned.
			response.data = JSONObject.parseObject(jsonObject.getString("data"), ServiceDateBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
