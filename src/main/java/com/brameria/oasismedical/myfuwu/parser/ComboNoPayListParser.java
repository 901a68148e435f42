/*
 * Builds a ComboNoPayListReponse from a reply, with code and msg as strings and the "data" array
 * as a list of ComboNoPayListBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ComboNoPayListBean;
import com.brameria.oasismedical.myhonghua.response.ComboNoPayListReponse;

public class ComboNoPayListParser extends BaseParser<ComboNoPayListReponse>{

	@Override
	public ComboNoPayListReponse parse(String paramString) {
		ComboNoPayListReponse reponse = null;
		try {
			reponse = new ComboNoPayListReponse();
			JSONObject json = JSONObject.parseObject(paramString);

			reponse.code=json.getString("code");
			reponse.msg=json.getString("msg");
			reponse.data=JSON.parseArray(json.getString("data"),
					ComboNoPayListBean.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
