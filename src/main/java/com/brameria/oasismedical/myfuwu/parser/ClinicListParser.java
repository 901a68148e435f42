/*
 * Fills a ClinicListReponse with code, msg and the datalist array mapped to ClinicListBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicListReponse;

public class ClinicListParser extends BaseParser<ClinicListReponse>
{

	@Override
	public ClinicListReponse parse(String paramString)
	{
		ClinicListReponse reponse = null;
		try
		{
			reponse = new ClinicListReponse();
			JSONObject object = JSONObject.parseObject(paramString);
			reponse.code = object.getString("code");
			reponse.msg = object.getString("msg");
			// This reply uses the lowercase key datalist.
			reponse.datalist = JSON.parseArray(object.getString("datalist"), ClinicListBean.class);
		}
		catch (Exception e)
		{
			// On failure the response keeps whatever was set before the error.
			e.printStackTrace();
		}
		return reponse;
	}
}
