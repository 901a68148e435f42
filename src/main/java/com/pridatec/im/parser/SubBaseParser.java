/*
 * Reads the code and msg fields from a JSON reply into a SubBaseResponse. Any parse failure is
 * logged and still returns the response, with those fields left null.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.SubBaseResponse;

/**
 * 只解析code和msg的返回
 */
public class SubBaseParser extends BaseParser<SubBaseResponse>
{

	@Override
	public SubBaseResponse parse(String json)
	{
		SubBaseResponse response = new SubBaseResponse();
		try
		{
			JSONObject jsonObject = JSON.parseObject(json);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}

}
