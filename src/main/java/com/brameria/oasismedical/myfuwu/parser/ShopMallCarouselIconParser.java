/*
 * Parses the mall carousel reply: msg and code are copied, and the carousel array becomes a list
 * of ShopMallCarouselIconBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCarouselIconBean;
import com.brameria.oasismedical.myfuwu.response.ShopMallCarouselIconResponse;

/**
 * 商城轮播图解析
 * 
 */
public class ShopMallCarouselIconParser extends BaseParser<ShopMallCarouselIconResponse>
{

	@Override
	public ShopMallCarouselIconResponse parse(String jsonString)
	{

		ShopMallCarouselIconResponse response = new ShopMallCarouselIconResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.msg = jsonObject.getString("msg");
			response.code = jsonObject.getString("code");
			// The array is turned back into text and parsed into beans. A missing carousel key
			// throws, and the empty catch drops it silently, leaving list unset while msg and code
			// remain.
			response.list = JSONArray.parseArray(jsonObject.getJSONArray("carousel").toString(),
					ShopMallCarouselIconBean.class);
		}
		catch (Exception e)
		{
		}
		return response;

	}
}
