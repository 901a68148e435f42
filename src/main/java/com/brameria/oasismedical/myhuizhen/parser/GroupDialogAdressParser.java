/*
 * Parses a JSON reply into a GroupDialogAdressResponse. "status" fills both code and status,
 * "message" fills message, and the "results" array is mapped to a list of GroupDialogAdressBean. A
 * parse exception is printed, and the partly filled response is still returned.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.bean.GroupDialogAdressBean;
import com.brameria.oasismedical.myhuizhen.response.GroupDialogAdressResponse;

public class GroupDialogAdressParser extends BaseParser<GroupDialogAdressResponse>{
	@Override
	public GroupDialogAdressResponse parse(String json) {

		GroupDialogAdressResponse response = new GroupDialogAdressResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// A failure here leaves the list unset, but the status and message from the lines
			// above are kept.
			response.groupDialogAdressBeanList=JSON.parseArray(jsonObject.getString("results"),GroupDialogAdressBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
