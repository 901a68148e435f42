/*
 * Reads a reply whose "data" is one object into a BasicalPersonHealthDataResponse, alongside code
 * and msg. Any exception is printed, and the response is returned with whatever fields were set
 * before the failure.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.BasicalPersonHealthDataBean;
import com.brameria.oasismedical.myfuwu.response.BasicalPersonHealthDataResponse;

/**
 * @desc 普通人基本数据
 */
public class BasicalPersonHealthDataParser extends BaseParser<BasicalPersonHealthDataResponse> {

	@Override
	public BasicalPersonHealthDataResponse parse(String result) {
		BasicalPersonHealthDataResponse basicalPersonHealthDataResponse = null;
		try {
			basicalPersonHealthDataResponse = new BasicalPersonHealthDataResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			basicalPersonHealthDataResponse.code = jsonObject.getString("code");
			basicalPersonHealthDataResponse.msg = jsonObject.getString("msg");
			// "data" is parsed as a single bean, not a list. A missing key gives null text, which
			// fastjson turns into a null bean.
			basicalPersonHealthDataResponse.data = JSON.parseObject(jsonObject.getString("data"),BasicalPersonHealthDataBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return basicalPersonHealthDataResponse;
	}
}
