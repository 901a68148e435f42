/*
 * Turns the reply to a posted comment into a ZiXunCommentResponse. It copies code and msg and
 * parses the "data" object, not resultdata, into one ZiXunLiShiCommentItemBean.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiCommentItemBean;
import com.brameria.oasismedical.myshequ.response.ZiXunCommentResponse;

/**
 * 资讯回复解析：服务器返回的新回复 "data" 对象映射为 ZiXunLiShiCommentItemBean。
 */
public class ZiXunCommentParser extends BaseParser<ZiXunCommentResponse> {

	@Override
	public ZiXunCommentResponse parse(String json) {
		ZiXunCommentResponse response = null;
		try {
			response = new ZiXunCommentResponse();
			// If parsing fails partway, the stack trace is printed and the partly filled response
			// is still returned.
			JSONObject obj = JSONObject.parseObject(json);
			response.code = obj.getString("code");
			response.msg = obj.getString("msg");
			response.bean = JSON.parseObject(obj.getString("data"), ZiXunLiShiCommentItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
