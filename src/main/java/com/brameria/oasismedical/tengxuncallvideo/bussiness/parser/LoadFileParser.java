package com.brameria.oasismedical.tengxuncallvideo.bussiness.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.response.LoadFileResponse;

/**
 * Parses an upload result into a LoadFileResponse holding the file address.
 */
public class LoadFileParser extends BaseParser<LoadFileResponse> {

	@Override
	public LoadFileResponse parse(String result) {
		// On a parse failure the error is only printed; a response is still returned, with status
		// and data left null.
		LoadFileResponse response = null;
		try {
			response = new LoadFileResponse();
			JSONObject object = JSONObject.parseObject(result);
			response.status = object.getString("status");
			response.data = object.getString("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
