/*
 * Builds a CityListResponse with code, msg, a full city list from datalist and a hot-city list
 * from hotcity, mapped to CityListBean and CityGridViewBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.CityGridViewBean;
import com.brameria.oasismedical.myfuwu.bean.CityListBean;
import com.brameria.oasismedical.myfuwu.response.CityListResponse;

import java.util.ArrayList;

public class CityListParser extends BaseParser<CityListResponse>
{
	@Override
	public CityListResponse parse(String paramString)
	{
		// Created before the try, so a response is returned whatever the input.
		CityListResponse response = new CityListResponse();
		try
		{
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// If datalist is absent, calling toJSONString on the missing array throws, and the
			// catch below leaves hotList unset too.
			response.datalist = (ArrayList<CityListBean>) JSON.parseArray(object.getJSONArray("datalist").toJSONString(), CityListBean.class);
			response.hotList = (ArrayList<CityGridViewBean>) JSON.parseArray(object.getJSONArray("hotcity").toJSONString(),
					CityGridViewBean.class);
		}
		catch (Exception e)
		{
			// Errors only print, and code and msg stay set if they were read.
			e.printStackTrace();
		}
		return response;
	}
}
