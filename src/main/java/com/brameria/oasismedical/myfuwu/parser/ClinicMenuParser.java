/*
 * Builds a ClinicMenuResponse from code, msg and the dataList array mapped to ClinicMenuBean
 * items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.myfuwu.response.ClinicMenuResponse;

import java.util.ArrayList;

public class ClinicMenuParser extends BaseParser<ClinicMenuResponse>
{

	@Override
	public ClinicMenuResponse parse(String paramString)
	{
		ClinicMenuResponse response = null;
		try
		{
			response = new ClinicMenuResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// The parsed list is cast to ArrayList to match the field type, and a failure here is
			// caught below.
			response.dataList = (ArrayList<ClinicMenuBean>) JSONArray.parseArray(object.getString("dataList"), ClinicMenuBean.class);
		}
		catch (Exception e)
		{
			// The caller gets the partly filled response after a printed error.
			e.printStackTrace();
		}
		return response;
	}
}
