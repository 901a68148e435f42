/*
 * Fills a ClinicNewsIndexResponse with code, msg and the dataList array mapped to
 * ClinicNewsIndexBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsIndexBean;
import com.brameria.oasismedical.myfuwu.response.ClinicNewsIndexResponse;

import java.util.ArrayList;

public class ClinicNewsIndexParser extends BaseParser<ClinicNewsIndexResponse>
{

	@Override
	public ClinicNewsIndexResponse parse(String paramString)
	{
		ClinicNewsIndexResponse response = null;
		try
		{
			response = new ClinicNewsIndexResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// Reads dataList with a capital L and casts the parsed list to ArrayList for the
			// datalist field.
			response.datalist = (ArrayList<ClinicNewsIndexBean>) JSON.parseArray(object.getString("dataList"), ClinicNewsIndexBean.class);
		}
		catch (Exception e)
		{
			// Errors print, and the response is returned with fields set so far.
			e.printStackTrace();
		}
		return response;
	}
}
