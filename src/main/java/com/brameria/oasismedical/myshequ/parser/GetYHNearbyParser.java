/*
 * Parses a JSON reply into GetYHNearbyResponse: code, msg and the user count as strings, then the
 * resultdata array as AttentionBean objects. Exceptions are printed, not thrown, so the response
 * comes back partly filled on failure.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;
import com.brameria.oasismedical.myshequ.response.GetYHNearbyResponse;

/**
 * 附近的用户："resultdata" 数组映射为 AttentionBean 列表，"userNum" 为用户数。
 */
public class GetYHNearbyParser extends BaseParser<GetYHNearbyResponse> {

	@Override
	public GetYHNearbyResponse parse(String json) {
		GetYHNearbyResponse response = new GetYHNearbyResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// The key comes from an inherited constant, unlike the quoted literals beside it.
			response.userNum = jsonObject.getString(userNum);
			// Must be a JSON array; an object here throws, leaving list unset while the three
			// strings stay filled.
			response.list = JSON.parseArray(jsonObject.getString("resultdata"), AttentionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
