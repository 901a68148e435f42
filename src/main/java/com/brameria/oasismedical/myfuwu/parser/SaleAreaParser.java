/*
 * Parses a sale-area reply, copying code and msg and binding the adressindex object to
 * SaleAreaResponse.AdressindexBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.SaleAreaResponse;

public class SaleAreaParser extends BaseParser<SaleAreaResponse>
{

	@Override
	public SaleAreaResponse parse(String jsonString)
	{
		SaleAreaResponse response = new SaleAreaResponse();
		try
		{

			com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// The nested object is written back to text and parsed again into the bean. If
			// adressindex is absent the chain throws, the error is printed, and code and msg stay
			// filled.
			response.adressindex = JSON.parseObject(jsonObject.getJSONObject("adressindex").toJSONString(),
					SaleAreaResponse.AdressindexBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return response;

	}
}
