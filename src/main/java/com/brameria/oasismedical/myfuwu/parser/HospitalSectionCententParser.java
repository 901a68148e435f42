/*
 * Parses the hospital department detail reply into a HospitalSectionContentInfoResPonse, binding
 * the results object to a HospitalSectionContentInfoBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HospitalSectionContentInfoBean;
import com.brameria.oasismedical.myfuwu.response.HospitalSectionContentInfoResPonse;

/**
 *    描述:  医院科室名称详情解析类
 */
public class HospitalSectionCententParser extends BaseParser<HospitalSectionContentInfoResPonse>
{

	@Override
	public HospitalSectionContentInfoResPonse parse(String json)
	{
		HospitalSectionContentInfoResPonse resPonse = null;
		try
		{
			resPonse = new HospitalSectionContentInfoResPonse();
			JSONObject object = JSONObject.parseObject(json);
			// This reply holds its result code under the status key, not code. It is still stored
			// in the response's code field.
			resPonse.code = object.getString("status");
			resPonse.msg = object.getString("msg");
			resPonse.hospitalSectionContentInfoBean = JSON.parseObject(object.getString("results"),
					HospitalSectionContentInfoBean.class);
		}
		catch (Exception e)
		{
			// On any failure the stack trace is printed and the partly filled response is
			// returned. If msg or status was read before the throw, it keeps its value.
			e.printStackTrace();
		}
		return resPonse;
	}
}
