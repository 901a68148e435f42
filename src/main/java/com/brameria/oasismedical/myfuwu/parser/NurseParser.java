/*
 * Parses a nurse reply into a NurseResponse. code and msg are copied, and the data object is bound
 * to a NurseBean stored in the result field.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.NurseBean;
import com.brameria.oasismedical.myfuwu.response.NurseResponse;

public class NurseParser extends BaseParser<NurseResponse>
{

	@Override
	public NurseResponse parse(String json)
	{
		NurseResponse nurseResponse = null;
		try
		{
			nurseResponse = new NurseResponse();
			JSONObject object = JSONObject.parseObject(json);
			nurseResponse.code = object.getString("code");
			nurseResponse.msg = object.getString("msg");
			// The bean comes from the data key but lands in result. A missing data key leaves
			// result null.
			nurseResponse.result = JSONObject.parseObject(object.getString("data"), NurseBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return nurseResponse;
	}

}
