/*
 * Maps a reply's code, msg and data object onto a BaoXianDetailResponse, with data parsed into a
 * BaoXianDetailBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.BaoXianDetailBean;
import com.brameria.oasismedical.myhonghua.response.BaoXianDetailResponse;

public class BaoXianDetailParser extends BaseParser<BaoXianDetailResponse>
{

	@Override
	public BaoXianDetailResponse parse(String paramString)
	{
		BaoXianDetailResponse response = null;
		try
		{
			response = new BaoXianDetailResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// code and msg are set first, so they survive if the data object fails to map.
			response.bean = JSONObject.parseObject(object.getString("data"), BaoXianDetailBean.class);
		}
		catch (Exception e)
		{
			// On failure the partly filled response is returned.
			e.printStackTrace();
		}
		return response;
	}
}
