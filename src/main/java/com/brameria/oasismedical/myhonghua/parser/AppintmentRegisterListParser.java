/*
 * Reads a JSON reply into an AppintmentRegisterListResponse. Four top-level strings are copied,
 * then the "results" array is bound to AppintmentRegisterListBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.AppintmentRegisterListBean;
import com.brameria.oasismedical.myhonghua.response.AppintmentRegisterListResponse;

public class AppintmentRegisterListParser extends BaseParser<AppintmentRegisterListResponse> {

	@Override
	public AppintmentRegisterListResponse parse(String responseJSON) {
		AppintmentRegisterListResponse response = null;
		try {
			JSONObject object = null;
			response = new AppintmentRegisterListResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.status = object.getString("status");
			response.message = object.getString("message");
			// Without a "results" array, getJSONArray yields null and toString throws. The catch
			// prints the error, so the returned response keeps its four strings but gets no
			// results.
			response.results = JSON.parseArray(object.getJSONArray("results").toString(), AppintmentRegisterListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
