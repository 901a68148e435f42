/*
 * Copies four top-level members of the reply (code, msg, tn and data) into a YinLianZhiFuResponse
 * as strings, with no nested binding.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.response.YinLianZhiFuResponse;

/*
 * 
 * 银联支付接口
 */
public class YinLianZhiFuParser extends BaseParser<YinLianZhiFuResponse> {

	@Override
	public YinLianZhiFuResponse parse(String result) {
		YinLianZhiFuResponse response = null;
		// Exceptions are printed and swallowed, so a reply that fails to parse yields a response
		// whose fields stay unset.
		try {
			response = new YinLianZhiFuResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.tn = jsonObject.getString("tn");
			response.data = jsonObject.getString("data");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
