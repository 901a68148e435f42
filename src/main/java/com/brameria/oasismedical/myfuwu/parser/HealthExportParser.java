/*
 * Fills a HealthExportResponse with msg, code and the "data" array as HealthExportBean items. The
 * response exists before parsing, so one is always returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HealthExportBean;
import com.brameria.oasismedical.myfuwu.response.HealthExportResponse;

import java.util.ArrayList;

public class HealthExportParser extends BaseParser<HealthExportResponse> {

	@Override
	public HealthExportResponse parse(String json) {
		HealthExportResponse his = new HealthExportResponse();
		try {
			JSONObject jsonObject = JSON.parseObject(json);
			his.msg = jsonObject.getString("msg");
			his.code = jsonObject.getString("code");
			his.data = (ArrayList<HealthExportBean>) (JSONObject.parseArray(jsonObject.getString("data"), HealthExportBean.class));
		} catch (Exception e) {
		}
		return his;
	}

}
