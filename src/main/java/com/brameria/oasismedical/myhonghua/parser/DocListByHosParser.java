/*
 * Maps a JSON response text onto a GuanZhuReponse holding code, msg, a size string and the data
 * array as YiShengItemBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;

public class DocListByHosParser extends BaseParser<GuanZhuReponse> {

	@Override
	public GuanZhuReponse parse(String result) {
		GuanZhuReponse response = null;
		try {
			response = new GuanZhuReponse();
			JSONObject json = JSONObject.parseObject(result);
			response.code = json.getString("code");
			response.msg = json.getString("msg");
			// When the key is missing, size falls back to the string "0", so the body reads as
			// zero rather than null. A numeric 12 comes back as "12". A key present with a JSON
			// null still yields null.
			if (json.containsKey("size"))
				response.size = json.getString("size");
			else
				response.size = "0";
			response.datalist = JSONArray.parseArray(json.getString("data"),
					YiShengItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
