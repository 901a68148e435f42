/*
 * Parses a JSON reply into GetInfoResponse: code and msg from the top level, then the resultdata
 * object mapped to Pinfo. The response is created before parsing, so it is never null; on any
 * failure the trace is printed and fields set so far are kept.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.Pinfo;
import com.brameria.oasismedical.myshequ.response.GetInfoResponse;

/**
 * 按手机号查询用户信息："resultdata" 对象映射为 Pinfo。
 */
public class GetInfoByPhoneParser extends BaseParser<GetInfoResponse> {

	@Override
	public GetInfoResponse parse(String json) {
		GetInfoResponse response = new GetInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			// The nested object is read back as text and parsed a second time into Pinfo; a
			// failure here leaves code and msg already filled.
			response.pi = JSON.parseObject(jsonObject.getString(resultdata), Pinfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
