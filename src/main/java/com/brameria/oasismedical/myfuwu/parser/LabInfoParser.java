/*
 * Reads JSON text into a LabInfoResponse with code, msg and DetaListBean items from "datalist".
 * The response is built before the try, so the method returns it rather than null when parsing
 * fails.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DetaListBean;
import com.brameria.oasismedical.myfuwu.response.LabInfoResponse;

public class LabInfoParser extends BaseParser<LabInfoResponse> {

	@Override
	public LabInfoResponse parse(String JosNObjStrData) {
		LabInfoResponse response = new LabInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// A missing "datalist" makes the toString call throw, which leaves code and msg set
			// and datalist unassigned.
			response.datalist = JSONArray.parseArray(
					jsonObject.getJSONArray("datalist").toString(),
					DetaListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
