/*
 * Parses a JSON response into a SubYihuBaseResponse. Four common fields are always read, and the
 * optional ones are read only when their name appears anywhere in the raw text.
 */
package com.brameria.oasismedical.framework.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.bean.SubYihuBaseResponse;

public class SubYiHuBaseParser extends BaseParser<SubYihuBaseResponse>{

	@Override
	public SubYihuBaseResponse parse(String result) {
		SubYihuBaseResponse response = null;
		
		try {
			response = new SubYihuBaseResponse();
			// Malformed text throws JSONException, which is caught below. The caller then gets the
			// already-created response with its fields left unset.
			JSONObject array = JSONObject.parseObject(result);
			
			response.code = array.getString(ERROR_CODE);
			response.msg = array.getString(MSG);
			response.status =array.getString(ERROR_SATATUS);
			response.message =array.getString(MESSAGE);
			// contains scans the whole raw string, so a value containing the word also triggers
			// the read. getString then returns null for an absent key.
			if (result.contains("flag")) {
				response.flag= array.getString("flag");
			}
			if (result.contains("isall")) {
				response.isall= array.getString("isall");
			}
			if (result.contains("orderid")) {
				response.orderid= array.getString("orderid");
			}
			if (result.contains("data")) {
				response.data= array.getString("data");
			}
			if (result.contains("patientid")) {
				response.patientid= array.getString("patientid");
			}
			if (result.contains("isshow")) {
				response.isshow= array.getString("isshow");
			}
			if (result.contains("results")) {
				// Unlike the other fields, results is read as a number.
				response.results= array.getDouble("results");
			}
			if (result.contains("cancelWarningMessage")) {
				response.cancelWarningMessage= array.getString("cancelWarningMessage");
			}
			if (result.contains("token")) {
				response.token= array.getString("token");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

}
