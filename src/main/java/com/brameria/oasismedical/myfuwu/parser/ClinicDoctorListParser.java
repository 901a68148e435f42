/*
 * Copies code, msg and accountid, then maps the dataList array to ClinicDoctorListBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDoctorListReponse;

public class ClinicDoctorListParser extends BaseParser<ClinicDoctorListReponse>
{

	@Override
	public ClinicDoctorListReponse parse(String paramString)
	{
		ClinicDoctorListReponse reponse = null;
		try
		{
			reponse = new ClinicDoctorListReponse();
			JSONObject object = JSONObject.parseObject(paramString);
			reponse.code=object.getString("code");
			reponse.msg = object.getString("msg");
			// accountid is read from the top level of the reply, beside the list.
			reponse.accountid = object.getString("accountid");
			// The key read is dataList with a capital L, stored in the field datalist.
			reponse.datalist = JSON.parseArray(object.getString("dataList"), ClinicDoctorListBean.class);
		}
		catch (Exception e)
		{
			// The caller still receives the response after a printed failure.
			e.printStackTrace();
		}
		return reponse;
	}
}
