/*
 * Parses the user's basic profile reply into a MyselfInfoResponse. code and msg are copied, and
 * the data object is bound to a MyselfInfoBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.MyselfInfoBean;
import com.brameria.oasismedical.myfuwu.response.MyselfInfoResponse;

/**
 * 我的基本资料
 */

public class MyselfInfoParser extends BaseParser<MyselfInfoResponse>{

	@Override
	public MyselfInfoResponse parse(String json) {
		MyselfInfoResponse myselfInfoResponse = null;
		try {
			myselfInfoResponse  = new MyselfInfoResponse();
			JSONObject object = JSONObject.parseObject(json);
			myselfInfoResponse.code = object.getString("code");
			myselfInfoResponse.msg = object.getString("msg");
			// data is taken as text and parsed into the bean. If the key is absent, myselfInfoBean
			// is null and no exception is raised.
			myselfInfoResponse.myselfInfoBean = JSON.parseObject(object.getString("data"), MyselfInfoBean.class);
		} catch (Exception e) {
			// On failure the stack trace is printed and the partly filled response is still
			// returned.
			e.printStackTrace();
		}
		return myselfInfoResponse;
	}

}
