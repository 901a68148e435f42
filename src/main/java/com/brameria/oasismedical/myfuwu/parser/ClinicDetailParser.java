/*
 * Maps code, msg and the clinic object of a reply into a ClinicDetailResponse with a
 * ClinicDetailBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDetailResponse;

public class ClinicDetailParser extends BaseParser<ClinicDetailResponse>
{

	@Override
	public ClinicDetailResponse parse(String paramString)
	{
		ClinicDetailResponse response = null;
		try
		{
			response = new ClinicDetailResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			// The detail sits under the clinic key rather than data.
			response.clinic = JSONObject.parseObject(object.getString("clinic"), ClinicDetailBean.class);
		}
		catch (Exception e)
		{
			// On failure the partly filled response is returned.
			e.printStackTrace();
		}
		return response;
	}
}
