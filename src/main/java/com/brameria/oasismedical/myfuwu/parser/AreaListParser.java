/*
 * Builds an AreaListReponse from code, msg and an optional data array mapped to CityItemBean
 * items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.response.AreaListReponse;

public class AreaListParser extends BaseParser<AreaListReponse>
{

	@Override
	public AreaListReponse parse(String paramString)
	{
		AreaListReponse response = null;
		try
		{
			response = new AreaListReponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// The presence check means a reply without a data key leaves dataList unset instead of
			// attempting to parse it.
			if(object.containsKey("data")){
				response.dataList= JSON.parseArray(object.getString("data"),CityItemBean.class);
			}
		}
		catch (Exception e)
		{
			// Errors only print, and the caller receives the partly filled response.
			e.printStackTrace();
		}
		return response;
	}
}
