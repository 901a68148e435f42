/*
 * Parses a JSON reply into GetShareContentResponse, with code and msg at the top level and the
 * data object mapped to GetShareContentBean. Any exception is printed, not thrown, and the
 * response returns with whatever was set before the failure.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.GetShareContentBean;
import com.brameria.oasismedical.myshequ.response.GetShareContentResponse;

/**
 * 分享内容解析："data" 对象映射为 GetShareContentBean。
 */
public class GetShareContentParser extends BaseParser<GetShareContentResponse> {

	@Override
	public GetShareContentResponse parse(String s) {
		GetShareContentResponse response = null;
		try {
			response = new GetShareContentResponse();
			JSONObject obj = JSONObject.parseObject(s);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			// data is re-read as text and parsed into GetShareContentBean; a mismatch leaves
			// content unset but code and msg filled.
			response.content = JSON.parseObject(obj.getString("data"), GetShareContentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
