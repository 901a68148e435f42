/*
 * Reads JSON text into a MedicationRecordResponse with code, msg, patientName and the
 * "drugsHistory" array mapped to MedicationRecordBean objects.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MedicationRecordBean;
import com.brameria.oasismedical.myfuwu.response.MedicationRecordResponse;

import java.util.ArrayList;

public class MedicationRecordParser extends BaseParser<MedicationRecordResponse> {

	@Override
	public MedicationRecordResponse parse(String JosNObjStrData) {
		MedicationRecordResponse response = null;
		try {
			response = new MedicationRecordResponse();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.patientName = jsonObject.getString("patientName");
			// The array is turned back into JSON text before parseArray, and the result is cast to
			// ArrayList to fit the field. A missing array or a failed cast ends in the catch block
			// with the three strings already set.
			response.drugsHistory = (ArrayList<MedicationRecordBean>) JSON.parseArray(jsonObject.getJSONArray("drugsHistory").toJSONString(), MedicationRecordBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
