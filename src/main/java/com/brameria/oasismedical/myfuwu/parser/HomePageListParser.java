/*
 * Reads the home-page list reply into a HomePageListReponse. msg and code are copied as strings,
 * and the dataList array becomes a list of HomePageServiceBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;
import com.brameria.oasismedical.myfuwu.response.HomePageListReponse;

/**
 *    描述:   家庭护理-首页
 */
public class HomePageListParser extends BaseParser<HomePageListReponse>
{

	@Override
	public HomePageListReponse parse(String json)
	{
		// The response is created before the try, so callers never get null. A parse failure is
		// swallowed without any log and leaves the later fields unset.
		HomePageListReponse response = new HomePageListReponse();
		try
		{
			JSONObject object = JSON.parseObject(json);
			response.msg = object.getString("msg");
			response.code = object.getString("code");
			response.dataList = JSONObject.parseArray(object.getString("dataList"), HomePageServiceBean.class);
		}
		catch (Exception e)
		{

		}
		return response;
	}

}
