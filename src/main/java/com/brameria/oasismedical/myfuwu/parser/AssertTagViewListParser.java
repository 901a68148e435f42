/*
 * Fills an AssertTagViewDataResponse with code, msg and the data array mapped to AssertTagViewBean
 * items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AssertTagViewBean;
import com.brameria.oasismedical.myfuwu.response.AssertTagViewDataResponse;

/**
 * 列表
 *
 */
public class AssertTagViewListParser extends BaseParser<AssertTagViewDataResponse>
{

	@Override
	public AssertTagViewDataResponse parse(String paramString)
	{
		AssertTagViewDataResponse response = null;
		try
		{
			response = new AssertTagViewDataResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// No presence check is made for data. Any exception here is caught below, after code
			// and msg have been set.
			response.dataList = JSON.parseArray(object.getString("data"), AssertTagViewBean.class);
		}
		catch (Exception e)
		{
			// The caller still gets the response object, never null, on failure.
			e.printStackTrace();
		}
		return response;
	}
}
