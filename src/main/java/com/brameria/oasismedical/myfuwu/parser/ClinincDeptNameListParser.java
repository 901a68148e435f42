/*
 * Parses a reply into a ClinicDeptNameListReponse. Code and msg are copied, and the lowercase
 * "datalist" array is bound to ClinicDoctorDeptNameListBean items in dataList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDeptNameListReponse;

public class ClinincDeptNameListParser extends BaseParser<ClinicDeptNameListReponse>{

	@Override
	public ClinicDeptNameListReponse parse(String paramString) {
		ClinicDeptNameListReponse reponse = null;
		try {
			// The response is created inside the try, so it is non-null once this line runs. A
			// later parse failure returns it with only the fields set before the error.
			reponse = new ClinicDeptNameListReponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			reponse.code = json.getString("code");
			reponse.msg = json.getString("msg");
			reponse.dataList = JSONArray.parseArray(json.getString("datalist"),ClinicDoctorDeptNameListBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	
	
	}

}
