/*
 * Parses a code/msg reply into a GetNoPayOrderReponse, binding the "unPayList" array to
 * GetNoPayOrderBean items. The response is created first inside the try, so a parse failure still
 * returns it, with code and msg set or unset depending on where parsing stopped.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.GetNoPayOrderBean;
import com.brameria.oasismedical.myfuwu.response.GetNoPayOrderReponse;

public class GetNoPayOrderParser extends BaseParser<GetNoPayOrderReponse> {

	@Override
	public GetNoPayOrderReponse parse(String paramString) {
		GetNoPayOrderReponse reponse = null;
		try {
			reponse=new GetNoPayOrderReponse();
			JSONObject jsonObject= JSONObject.parseObject(paramString);
			reponse.code=jsonObject.getString("code");
			reponse.msg=jsonObject.getString("msg");
			// The list key is "unPayList", not the "data" or "dataList" used by sibling parsers.
			reponse.unPayList= JSON.parseArray(jsonObject.getString("unPayList"), GetNoPayOrderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
