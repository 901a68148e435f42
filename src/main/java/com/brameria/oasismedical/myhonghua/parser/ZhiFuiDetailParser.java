/*
 * Builds a ZhiFuResponse whose ZhiFuDetail carries a sign string taken from the reply's "data"
 * member. Code and msg are copied first, then "data" is logged and rewritten before it is stored.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.LogUtil;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuDetail;
import com.brameria.oasismedical.myhonghua.response.ZhiFuResponse;

public class ZhiFuiDetailParser extends BaseParser<ZhiFuResponse> {

	@Override
	public ZhiFuResponse parse(String result) {
		ZhiFuResponse response = null;
		try {
			response = new ZhiFuResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");

			ZhiFuDetail zhiFuDetail = new ZhiFuDetail();
			LogUtil.log("-------- object.getString(data)------->" + jsonObject.getString("data"));

			// Each '|' in data becomes a double quote, so a|x|y yields "x"y. If data is absent,
			// replace throws, and the response keeps code and msg with zhiFuDetail unset.
			zhiFuDetail.sign = jsonObject.getString("data").replace("|","\"");

			response.zhiFuDetail = zhiFuDetail;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
