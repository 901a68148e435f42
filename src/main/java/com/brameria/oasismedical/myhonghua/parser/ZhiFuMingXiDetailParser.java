/*
 * Builds a ZhiFuMingXiDetailResponse by binding the whole reply text straight onto that class, so
 * its fields come from matching top-level members.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.ZhiFuMingXiDetailResponse;

public class ZhiFuMingXiDetailParser extends BaseParser<ZhiFuMingXiDetailResponse> {

	@Override
	public ZhiFuMingXiDetailResponse parse(String result) {
		ZhiFuMingXiDetailResponse response = null;
		try {
			response = new ZhiFuMingXiDetailResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response = JSONObject.parseObject(result, ZhiFuMingXiDetailResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
