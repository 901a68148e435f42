/*
 * Turns a JSON reply into an AddHealthRecordReponse by copying its code, msg and patientid
 * strings.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.AddHealthRecordReponse;

public class AddHealthRecordParser extends BaseParser<AddHealthRecordReponse>
{

	@Override
	public AddHealthRecordReponse parse(String paramString)
	{
		AddHealthRecordReponse response = null;
		try
		{
			response = new AddHealthRecordReponse();
			JSONObject object = JSONObject.parseObject(paramString);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.patientid = object.getString("patientid");
			
		}
		catch (Exception e)
		{
			// The response object exists before parsing starts, so the caller gets it back even on
			// failure, with only the fields set before the error.
			e.printStackTrace();
		}
		return response;
	}
}
