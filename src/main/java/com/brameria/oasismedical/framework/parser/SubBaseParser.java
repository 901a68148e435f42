/*
 * Turns a JSON reply into a SubBaseResponse, copying code, msg, status, data and a cancel warning
 * as strings.
 */
package com.brameria.oasismedical.framework.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;

/**
 * 通用解析：读取code、msg、status、data和results。
 */
public class SubBaseParser extends BaseParser<SubBaseResponse> {

	@Override
	public SubBaseResponse parse(String result) {
		SubBaseResponse response = new SubBaseResponse();
		// Bad JSON or a null reply throws inside the try and is caught. parse then returns a
		// response whose fields are still null, so it never returns null.
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			response.status = jsonObject.getString(ERROR_SATATUS);
			response.data = jsonObject.getString(data);
			response.cancelWarningMessage = jsonObject.getString("cancelWarningMessage");
			// results is set only when the key exists and stays 0.0 otherwise.
			if (jsonObject.containsKey(RESULTS)) {
				response.results = jsonObject.getDoubleValue(RESULTS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
