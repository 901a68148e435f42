/*
 * Turns a JSON reply string into a MyhuiFuResponse with fastjson, copying code, msg and id and
 * parsing resultdata into LectureItemBean objects.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.response.MyhuiFuResponse;

/**
 * 我回复过的专题: the topics are read from "resultdata", together with "id".
 */
public class HuiFuZhuanTiParser extends BaseParser<MyhuiFuResponse> {

	@Override
	public MyhuiFuResponse parse(String result) {
		MyhuiFuResponse response = null;
		try {
			response = new MyhuiFuResponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			response.id = json.getString("id");
			// A missing "resultdata" leaves the list null.
			response.resultdata = JSONArray.parseArray(json.getString("resultdata"), LectureItemBean.class);
		} catch (Exception e) {
			// Any parse error is printed and the partly filled response is still returned. A null
			// or non-JSON result therefore gives a response whose fields stay null.
			e.printStackTrace();
		}
		return response;
	}

}
