/*
 * Reads code and msg from a JSON reply and binds its "userPackCards" array to ComboListBean items
 * in a ComboListReponse.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ComboListBean;
import com.brameria.oasismedical.myhonghua.response.ComboListReponse;

public class ComboListParser extends BaseParser<ComboListReponse>{

	@Override
	public ComboListReponse parse(String paramString) {
		ComboListReponse reponse = null;
		try {
			reponse = new ComboListReponse();
			JSONObject json = JSONObject.parseObject(paramString);

			reponse.code=json.getString("code");
			reponse.msg=json.getString("msg");
			// getString yields the array as JSON text, which parseArray reads again. A failure
			// here is printed and leaves userPackCards unset, while code and msg remain.
			reponse.userPackCards=JSON.parseArray(json.getString("userPackCards"),
					ComboListBean.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
