/*
 * Turns a reply into a ZiXunDetailResponse. The code and msg members are copied as strings, and
 * the "data" member is bound to a single ZiXunLiShiDetailBean stored as ziXunDetail.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiDetailBean;
import com.brameria.oasismedical.myhonghua.response.ZiXunDetailResponse;

public class ZiXunDetailParser extends  BaseParser<ZiXunDetailResponse> {

	@Override
	public ZiXunDetailResponse parse(String result) {
		ZiXunDetailResponse response = null;
		try {
			response = new ZiXunDetailResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			
			// A bind failure here is caught below, so ziXunDetail stays unset while code and msg
			// keep their values.
			response.ziXunDetail = JSONObject.parseObject(jsonObject.getString("data"), ZiXunLiShiDetailBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
