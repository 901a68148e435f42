/*
 * Reads only the code and msg strings of a reply into a CommonResponse; any other keys are
 * ignored.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.CommonResponse;

public class CommonParser extends BaseParser<CommonResponse>{

	@Override
	public CommonResponse parse(String paramString) {
		CommonResponse response = new CommonResponse();
		// There is no try block here, so a parse exception reaches the caller instead of being
		// printed.
		JSONObject json = JSONObject.parseObject(paramString);

		response.code=json.getString("code");
		response.msg=json.getString("msg");
		
		return response;
	}

}
