/*
 * Turns a JSON string into a PushResponse with fastjson, logging the raw text first. Any exception
 * is printed and null is returned, so callers must handle a null result.
 */
package com.brameria.oasismedical.receiver.parser;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.receiver.bean.PushResponse;

public class PushParser extends BaseParser<PushResponse> {
	@Override
	public PushResponse parse(String json) {
		try {
			Log.i("tag", "parse: ----------"+json);
			// fastjson matches JSON keys to the public field names, and keys with no matching
			// field are ignored.
			PushResponse response = JSONObject.parseObject(json,
					PushResponse.class);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
}
