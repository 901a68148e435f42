/*
 * Parses the patient list reply into a PatientListResponse. The patientlist array becomes a list
 * of PatientListBean, and the conditionlist array becomes a list of ConditionBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ConditionBean;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.myfuwu.response.PatientListResponse;

/**
 * 病人列表解析
 * 
 */
public class PatientListParser extends BaseParser<PatientListResponse> {

	@Override
	public PatientListResponse parse(String json) {
		PatientListResponse patientListResponse = null;
		try {
			patientListResponse = new PatientListResponse();
			JSONObject object = JSONObject.parseObject(json);
			patientListResponse.code = object.getString("code");
			patientListResponse.msg = object.getString("msg");
			// Both arrays are dereferenced without a check. A missing patientlist throws on
			// toString, which also skips conditionlist. Each array is turned back into text and
			// parsed again to bind it to its bean class.
			patientListResponse.patientlist = JSON.parseArray(object.getJSONArray("patientlist").toString(),
					PatientListBean.class);
			patientListResponse.conditionlist = JSON.parseArray(object.getJSONArray("conditionlist").toString(),
					ConditionBean.class);
		} catch (Exception e) {
			// Any failure leaves the response holding whatever code, msg or list was set before
			// it.
			e.printStackTrace();
		}
		return patientListResponse;
	}

}
