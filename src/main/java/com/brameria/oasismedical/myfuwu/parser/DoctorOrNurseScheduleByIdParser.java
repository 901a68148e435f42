/*
 * Parses a reply into a DoctorOrNurseScheduleByIdResponse, with code and msg as strings and, when
 * present, the "datalist" array as DoctorOrNurseByIdBeanBean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DoctorOrNurseByIdBeanBean;
import com.brameria.oasismedical.myfuwu.response.DoctorOrNurseScheduleByIdResponse;

public class DoctorOrNurseScheduleByIdParser extends BaseParser<DoctorOrNurseScheduleByIdResponse>{

	@Override
	public DoctorOrNurseScheduleByIdResponse parse(String paramString) {
		DoctorOrNurseScheduleByIdResponse response = null;
		try {
			response = new DoctorOrNurseScheduleByIdResponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// Because of this key check, a reply without "datalist" leaves the field at whatever
			// the response constructor gives it, and parseArray is not called.
			if(json.containsKey("datalist")){
				response.datalist = JSON.parseArray(json.getString("datalist"),DoctorOrNurseByIdBeanBean.class);
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
