/*
 * Parses a single local activity detail reply into a PlaceListItemBeanResponse. It copies code and
 * msg and binds the data object to a PlaceListBean. dataList is left untouched.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.response.PlaceListItemBeanResponse;

/**
 * 首页-地方活动详情解析
 */
public class PlaceInfoItemParser extends BaseParser<PlaceListItemBeanResponse> {
	
	@Override
	public PlaceListItemBeanResponse parse(String json)
	{
		PlaceListItemBeanResponse placeListBeanResponse =null;
		try
		{
			placeListBeanResponse = new PlaceListItemBeanResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			placeListBeanResponse.code = jsonObject.getString("code");
			placeListBeanResponse.msg = jsonObject.getString("msg");
			// data is read as text and parsed into the bean. A missing key gives a null data field
			// rather than an exception.
			placeListBeanResponse.data = JSON.parseObject(jsonObject.getString("data"), PlaceListBean.class);
		}
		catch (Exception e)
		{
		  // On failure the partly filled response is returned after the stack trace is printed.
		  e.printStackTrace();
		}
		return placeListBeanResponse;
	}
}
