/*
 * Turns a city-selection JSON reply into a PositionCityReponse: code and msg are copied as
 * strings. When the city key exists, its nested object is bound to a CityItemBean. Any exception
 * is printed, and the partly filled response is still returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.response.PositionCityReponse;

/**
 * 选择城市结果解析器
 * 
 */
public class PositionCityParser extends BaseParser<PositionCityReponse>
{

	@Override
	public PositionCityReponse parse(String jsonString)
	{
		PositionCityReponse response = null;
		try
		{
			response = new PositionCityReponse();
			com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// Without the key, city keeps its default value instead of being parsed.
			if (jsonObject.containsKey("city"))
			{
				response.city = JSON.parseObject(jsonObject.getString("city"), CityItemBean.class);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
