/*
 * Parses a reply holding two arrays of YiShengRiChengBean, datalist into beans and schedules into
 * beans2, after copying code and msg.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;

public class YiShengRiChengParser extends BaseParser<YiShengRiChengResponse>
{

	@Override
	public YiShengRiChengResponse parse(String jsonString)
	{
		YiShengRiChengResponse response = null;
		try
		{
			response = new YiShengRiChengResponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.beans = JSONArray.parseArray(jsonObject.getString("datalist"), YiShengRiChengBean.class);
			// Read after beans, so an exception while parsing datalist leaves beans2 unset. Errors
			// are printed and the response is still returned.
			response.beans2 = JSONArray.parseArray(jsonObject.getString("schedules"), YiShengRiChengBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
