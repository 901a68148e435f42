/*
 * Turns a JSON reply into a YiHuPingLunResponse, copying code and msg and mapping the datalist
 * array onto YiShengPingLunItemBean objects stored in beans.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengPingLunItemBean;
import com.brameria.oasismedical.myfuwu.response.YiHuPingLunResponse;

public class YiHuPingLunParser extends BaseParser<YiHuPingLunResponse> {

	@Override
	public YiHuPingLunResponse parse(String jsonValue) {
		YiHuPingLunResponse response = null;
		try {
			response = new YiHuPingLunResponse();
			JSONObject json = JSONObject.parseObject(jsonValue);
			response.code = json.getString("code");
			response.msg = json.getString("msg");

			// There is no containsKey check here: the datalist text goes straight to parseArray,
			// and any exception is caught below.
			response.beans = JSONArray.parseArray(json.getString("datalist"),YiShengPingLunItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
