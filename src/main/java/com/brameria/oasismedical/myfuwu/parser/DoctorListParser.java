/*
 * Parses a reply into a DoctorListReponse, with code, msg and deptname as strings and the
 * "datalist" array as DoctorBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;
import com.brameria.oasismedical.myfuwu.response.DoctorListReponse;

public class DoctorListParser extends BaseParser<DoctorListReponse>{

	@Override
	public DoctorListReponse parse(String paramString) {
		DoctorListReponse reponse = null;
		try {
			reponse = new DoctorListReponse();
			JSONObject json = JSONObject.parseObject(paramString);

			reponse.code=json.getString("code");
			reponse.msg=json.getString("msg");
			// deptname is a top-level string beside the list. It is set before the list is parsed,
			// so it survives a failure in the list parse.
			reponse.deptname=json.getString("deptname");
			reponse.datalist=JSON.parseArray(json.getString("datalist"),
					DoctorBean.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
