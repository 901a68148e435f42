/*
 * Maps a JSON response text onto a ChengYuanBingLiDetailResponse. The data object is bound to a
 * single ChengYuanBingLiDetail bean rather than a list.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ChengYuanBingLiDetail;
import com.brameria.oasismedical.myhonghua.response.ChengYuanBingLiDetailResponse;

public class ChengYuanBingLiDetailParser extends
		BaseParser<ChengYuanBingLiDetailResponse> {

	@Override
	public ChengYuanBingLiDetailResponse parse(String result) {
		ChengYuanBingLiDetailResponse response = null;
		try {
			response = new ChengYuanBingLiDetailResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// code and msg are set first, so the caller still gets the status fields if binding
			// data fails. The exception is printed and bean keeps its default.
			response.bean=JSONObject.parseObject(json.getString("data"), ChengYuanBingLiDetail.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
