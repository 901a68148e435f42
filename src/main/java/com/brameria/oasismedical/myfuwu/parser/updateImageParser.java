/*
 * Parses an image upload reply, which uses status and message rather than code and msg, and takes
 * the imageUrls string array from inside the results object.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.updateImageResponse;

/**
 * 
 * 上传图片解析
 * 
 */
public class updateImageParser extends BaseParser<updateImageResponse>
{

	@Override
	public updateImageResponse parse(String jsonString)
	{

		updateImageResponse response = new updateImageResponse();

		try
		{
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// If results is absent, the call chain throws. The error is printed and imageUrls
			// stays unset.
			response.imageUrls = JSON.parseArray(jsonObject.getJSONObject("results").getString("imageUrls"),
					String.class);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}

}
