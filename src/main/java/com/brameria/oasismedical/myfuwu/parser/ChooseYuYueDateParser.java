/*
 * Parses the appointment-date reply into a ChooseYuYueDateResponse, with code, msg and the
 * "datalist" array as ChooseYuYueDateItem beans. Exceptions are printed, and the response built so
 * far is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ChooseYuYueDateItem;
import com.brameria.oasismedical.myfuwu.response.ChooseYuYueDateResponse;

/**
 * 查找预约时间
 */
public class ChooseYuYueDateParser extends BaseParser<ChooseYuYueDateResponse> {

	@Override
	public ChooseYuYueDateResponse parse(String result) {
		ChooseYuYueDateResponse registeredResponse = null;
		try {
			registeredResponse = new ChooseYuYueDateResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			registeredResponse.code = jsonObject.getString("code");
			registeredResponse.msg = jsonObject.getString("msg");
			// An absent "datalist" gives beans a null list, not an empty one.
			registeredResponse.beans = JSONArray.parseArray(jsonObject.getString("datalist"),ChooseYuYueDateItem.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return registeredResponse;
	}
}
