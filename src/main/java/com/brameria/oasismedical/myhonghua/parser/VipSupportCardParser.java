/*
 * Fills a VipCardResponse2 from a reply whose card list sits under "datalist". The "data" member
 * is kept as a plain string, unlike VipCardParser2, which binds its list from "data".
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse2;

public class VipSupportCardParser extends BaseParser<VipCardResponse2> {

	@Override
	public VipCardResponse2 parse(String result) {
		VipCardResponse2 response = null;
		try {
			response = new VipCardResponse2();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.data = jsonObject.getString("data");
			// Only "datalist" is bound to VipCardItemBean2. A failure here leaves beans unset, but
			// code, msg and data are already filled.
			response.beans = JSONArray.parseArray(jsonObject.getString("datalist"), VipCardItemBean2.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
