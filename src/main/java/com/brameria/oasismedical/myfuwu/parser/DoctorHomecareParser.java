/*
 * Parses a reply into a DoctorHomecareReponse, with code and msg as strings and the "datalist"
 * array as DoctorHomecareBean items in dataList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorHomecareBean;
import com.brameria.oasismedical.myfuwu.response.DoctorHomecareReponse;

//家护

public class DoctorHomecareParser extends BaseParser<DoctorHomecareReponse>{

	@Override
	public DoctorHomecareReponse parse(String paramString) {
		DoctorHomecareReponse reponse = null;
		try {
			reponse = new DoctorHomecareReponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			reponse.code = json.getString("code");
			reponse.msg = json.getString("msg");
			// getString returns the array as JSON text for parseArray to bind. A datalist of three
			// objects gives a dataList of three beans in the same order.
			reponse.dataList = JSONArray.parseArray(json.getString("datalist"),DoctorHomecareBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
