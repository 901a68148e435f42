/*
 * Parses a professional-list reply: code and msg are copied, and when a datalist key is present
 * its array is bound to a list of PrefessionalBean. Exceptions are printed, and the response is
 * still returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;
import com.brameria.oasismedical.myfuwu.response.PrefessionalListReponse;

/**
 * 专业列表解析
 * 
 */
public class PrefessionalListParser extends BaseParser<PrefessionalListReponse>
{

	@Override
	public PrefessionalListReponse parse(String jsonString)
	{
		PrefessionalListReponse response = null;
		try
		{
			response = new PrefessionalListReponse();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// The key is lowercase datalist. An absent key leaves dataList at its default instead
			// of throwing.
			if (jsonObject.containsKey("datalist"))
			{
				response.dataList = JSON.parseArray(jsonObject.getString("datalist"), PrefessionalBean.class);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
