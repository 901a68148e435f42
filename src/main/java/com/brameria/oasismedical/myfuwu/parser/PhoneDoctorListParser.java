/*
 * Reads JSON text into a PhoneDoctorListReponse, copying code and msg and mapping the "datalist"
 * array to PhoneDoctorBean objects. The response is created first, so when an exception is printed
 * and swallowed the caller still gets it with the fields set before the failure.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorBean;
import com.brameria.oasismedical.myfuwu.response.PhoneDoctorListReponse;

public class PhoneDoctorListParser extends BaseParser<PhoneDoctorListReponse> {

	@Override
	public PhoneDoctorListReponse parse(String JosNObjStrData) {
		PhoneDoctorListReponse reponse = null;
		try {
			reponse = new PhoneDoctorListReponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			reponse.code = jsonObject.getString("code");
			reponse.msg = jsonObject.getString("msg");
			reponse.datalist = JSONArray.parseArray(jsonObject.getString("datalist"), PhoneDoctorBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
