package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.UploadGroupJidResponse;

public class UploadGroupJidParser extends BaseParser<UploadGroupJidResponse> {

	@Override
	public UploadGroupJidResponse parse(String json) {
		UploadGroupJidResponse obj = new UploadGroupJidResponse();

		try {
			JSONObject parseObject = JSONObject.parseObject(json);
			obj.code = parseObject.getString("code");
			obj.msg = parseObject.getString("msg");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
