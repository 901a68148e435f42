/*
 * Parses the health-record menu reply into a HealthRecordMenuResponse, with code, msg and the
 * "dataList" items. Exceptions are printed, and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordMenuBean;
import com.brameria.oasismedical.myfuwu.response.HealthRecordMenuResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案菜单解析类
 */
public class HealthRecordMenuParser extends BaseParser<HealthRecordMenuResponse> {

	@Override
	public HealthRecordMenuResponse parse(String result) {
		HealthRecordMenuResponse response = null;
		try {
			response = new HealthRecordMenuResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			
			// The key is "dataList" with a capital L. The cast below depends on parseArray
			// producing an ArrayList, which fastjson's does, and a null list passes the cast
			// unchanged.
			List<HealthRecordMenuBean> healthRecordMenuBeans = JSONArray.parseArray(jsonObject.getString("dataList"),HealthRecordMenuBean.class);
			response.dataList = (ArrayList<HealthRecordMenuBean>) healthRecordMenuBeans;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
