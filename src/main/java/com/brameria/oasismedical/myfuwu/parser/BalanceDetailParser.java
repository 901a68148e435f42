/*
 * Parses code and msg, then an optional data array into BalanceDetailBean items, on a response
 * that is always returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.BalanceDetailBean;
import com.brameria.oasismedical.myfuwu.response.BalanceDetailResponse;

public class BalanceDetailParser extends BaseParser<BalanceDetailResponse>
{
	@Override
	public BalanceDetailResponse parse(String paramString)
	{
		// The response is built outside the try, so the method never returns null.
		BalanceDetailResponse response = new BalanceDetailResponse();
		try
		{
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// Only JSONException is caught. A missing data array leaves data unset, so code and
			// msg still reach the caller.
			JSONArray array = object.getJSONArray("data");
			if (array != null)
			{
				// The array is turned back into text and parsed into the bean list.
				response.data = JSON.parseArray(array.toJSONString(), BalanceDetailBean.class);
			}
		}
		catch (JSONException e)
		{
			// Exceptions other than JSONException are not caught here and reach the caller.
			e.printStackTrace();
		}
		return response;
	}
}
