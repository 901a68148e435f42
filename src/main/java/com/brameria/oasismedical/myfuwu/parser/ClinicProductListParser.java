/*
 * Turns a reply into a ClinicProductListReponse with code, msg and the dataList array mapped to
 * ClinicProductListBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicProductListReponse;

public class ClinicProductListParser extends BaseParser<ClinicProductListReponse>
{

	@Override
	public ClinicProductListReponse parse(String paramString)
	{
		ClinicProductListReponse reponse = null;
		try
		{
			reponse = new ClinicProductListReponse();
			JSONObject object = JSONObject.parseObject(paramString);
			reponse.code = object.getString("code");
			reponse.msg = object.getString("msg");

			// The list is read last, so code and msg survive if it fails to parse.
			reponse.datalist = JSON.parseArray(object.getString("dataList"), ClinicProductListBean.class);

		}
		catch (Exception e)
		{
			// A failure is printed, and the partly filled response is returned.
			e.printStackTrace();
		}
		return reponse;
	}
}
