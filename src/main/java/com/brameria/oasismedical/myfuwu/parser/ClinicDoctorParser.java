/*
 * Maps a status/message/results reply into a ClinicDoctorResponse, storing status as code and
 * message as msg.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDoctorResponse;

public class ClinicDoctorParser extends BaseParser<ClinicDoctorResponse>
{

	@Override
	public ClinicDoctorResponse parse(String paramString)
	{
		ClinicDoctorResponse response = null;
		try
		{
			response = new ClinicDoctorResponse();
			JSONObject object = JSONObject.parseObject(paramString);
			// 这个接口以 status/message/results 返回，结果码在 status 里
			response.code = object.getString("status");
			response.msg = object.getString("message");
			// Without a results key the results field stays unset, and code and msg are still
			// returned.
			if(object.containsKey("results")){
				response.results = JSONObject.parseObject(object.getString("results"), ClinicDoctorResultsBean.class);
			}
		}
		catch (Exception e)
		{
			// Errors print, and the partly filled response is returned.
			e.printStackTrace();
		}
		return response;
	}
}
