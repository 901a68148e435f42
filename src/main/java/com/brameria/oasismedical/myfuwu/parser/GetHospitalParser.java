/*
 * Converts a code/msg reply into a GetHospitalResponse, binding the "dataList" array to
 * GetHospitalBean items. The response is constructed inside the try, so it is null only if that
 * constructor throws; other failures are printed.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetHospitalBean;
import com.brameria.oasismedical.myfuwu.response.GetHospitalResponse;

public class GetHospitalParser extends BaseParser<GetHospitalResponse> {

	@Override
	public GetHospitalResponse parse(String paramString) {
		GetHospitalResponse response = null;
		try {
			response=new GetHospitalResponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			response.code=jsonObject.getString("code");
			response.msg=jsonObject.getString("msg");
			// Reading "dataList" with getString yields JSON text, which parseArray then binds into
			// typed beans.
			response.dataList= JSON.parseArray(jsonObject.getString("dataList"), GetHospitalBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
