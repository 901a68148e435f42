/*
 * Parses a JSON body into GetChengYuanZiLiaoResponse by copying code and msg and binding the
 * datalist array to a list of ChengYuanMemberBean. Exceptions are printed and swallowed, so a bad
 * body yields a response whose later fields stay null.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;

public class GetChengYuanListParser extends BaseParser<GetChengYuanZiLiaoResponse> {

	@Override
	public GetChengYuanZiLiaoResponse parse(String content) {
		GetChengYuanZiLiaoResponse response = null;
		try {
			response = new GetChengYuanZiLiaoResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// The array is read under datalist, not data; if that key is absent, response.datalist
			// stays null rather than becoming an empty list.
			String datalist = jsonObject.getString("datalist");
			response.datalist = JSONArray.parseArray(datalist, ChengYuanMemberBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
