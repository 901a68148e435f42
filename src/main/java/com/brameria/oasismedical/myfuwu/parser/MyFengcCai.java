/*
 * Reads JSON text into a NewFengCai response, copying code and msg and mapping the "datalist"
 * array to YiShengItemBean objects. Exceptions are printed and swallowed, so the caller receives
 * the response with whatever fields were set before the failure.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.response.NewFengCai;

public class MyFengcCai extends BaseParser<NewFengCai>{

	@Override
	public NewFengCai parse(String JosNObjStrData) {
		NewFengCai response = null;
		try {
			response = new NewFengCai();
			JSONObject jsonObject = JSONObject.parseObject(JosNObjStrData);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.datalist = JSONArray.parseArray(jsonObject.getString("datalist"), YiShengItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
