/*
 * Parses a reply into a HuLiLieBiao, with code, msg and the "datalist" rows in hushiuser.
 * Exceptions are printed, and the response is returned as filled so far.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.response.HuLiLieBiao;

public class GetHuLiTuanDui extends BaseParser<HuLiLieBiao> {

	@Override
	public HuLiLieBiao parse(String result) {
		HuLiLieBiao registeredResponse = null;
		try {
			registeredResponse = new HuLiLieBiao();
			JSONObject jsonObject = JSONObject.parseObject(result);
			registeredResponse.code = jsonObject.getString("code");
			registeredResponse.msg = jsonObject.getString("msg");
			// Rows are bound to YiShengItemBean, the same bean the doctor list uses.
			registeredResponse.hushiuser = JSON.parseArray(jsonObject.getString("datalist"), YiShengItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return registeredResponse;
	}

}
