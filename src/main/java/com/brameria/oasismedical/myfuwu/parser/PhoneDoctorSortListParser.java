/*
 * Reads JSON text into a PhoneDoctorSortListResponse from the myhonghua package, filling code and
 * msg, then data from the "datalist" array mapped to PhoneDoctorSortListBean objects. Exceptions
 * are printed and swallowed, so a failing list leaves code and msg set.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.PhoneDoctorSortListBean;
import com.brameria.oasismedical.myhonghua.response.PhoneDoctorSortListResponse;

public class PhoneDoctorSortListParser extends BaseParser<PhoneDoctorSortListResponse>{

	@Override
	public PhoneDoctorSortListResponse parse(String JosNObjStrData) {
		PhoneDoctorSortListResponse response = null;
		try {
			response = new PhoneDoctorSortListResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.data = JSONArray.parseArray(jsonObject.getString("datalist"), PhoneDoctorSortListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
